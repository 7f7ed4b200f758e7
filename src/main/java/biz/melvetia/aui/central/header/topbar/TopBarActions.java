package biz.melvetia.aui.central.header.topbar;

/**
 * Actions posted by the top bar; CentralStore turns them into navigation actions.
 */
public class TopBarActions {

    public static class BackClicked {
    }

    public static class NotificationIconClicked {
    }

    public static class NotificationIconLongClicked {
    }
}
