/*
 * Empty marker actions. The application's subscribers react to them by starting the central or
 * overlay activity.
 */
package appdata.android.app.application;

public class AppDataApplicationActions {

    public static class StartApp {
    }

    public static class StartOverlayActivity {
    }
}
