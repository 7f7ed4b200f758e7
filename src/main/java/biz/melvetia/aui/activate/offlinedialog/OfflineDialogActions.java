/*
 * Event types for the offline dialog's two buttons, posted through the Dispatcher and carrying no
 * data.
 */
package biz.melvetia.aui.activate.offlinedialog;

public class OfflineDialogActions {

    public static class Cancel {
    }

    public static class AddToOfflineMode {
    }
}
