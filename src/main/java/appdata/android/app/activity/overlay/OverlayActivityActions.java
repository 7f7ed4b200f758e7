/*
 * Data-free marker classes. OverlayActivity subscribes to them on the UiBus to show help, return
 * to ACTIVATE mode, or record that onboarding was seen.
 */
package appdata.android.app.activity.overlay;

/**
 * Events handled by OverlayActivity.
 */
public class OverlayActivityActions {
    public static class OpenHelpScreen {
        public OpenHelpScreen() {
        }
    }

    public static class GoBack {
        public GoBack() {
        }
    }

    public static class OnboardingFirstOverlaySeen {
        public OnboardingFirstOverlaySeen() {
        }
    }
}
