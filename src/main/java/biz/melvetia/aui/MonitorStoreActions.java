/*
 * Holds the action carrying a caught throwable to whichever handler subscribes to it.
 */
package biz.melvetia.aui;

public class MonitorStoreActions {

    //region Exceptions
    public static class ExceptionOccurred {
        public final Throwable throwable;

        public ExceptionOccurred(Throwable t) {
            this.throwable = t;
        }
    }
    //endregion
}
