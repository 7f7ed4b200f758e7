package biz.melvetia.aui.central.offline;

/**
 * Actions that have to do with offline mode.
 */
public class OfflineAction {
    /**
     * Posted on the secondary dispatcher by the disable button. It carries no data.
     */
    public static class DisableOfflineModeClicked {
    }
}
