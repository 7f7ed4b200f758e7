/*
 * Empty marker events that make AppStore reload its app list or its foreground app.
 */
package biz.melvetia.aui;

public class AppStoreActions {
    public static class Changed {
    }

    public static class ForegroundAppChanged {
        public ForegroundAppChanged() {
        }
    }
}
