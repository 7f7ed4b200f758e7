package appdata.android.api;

/**
 * Bus actions posted on Ablib.bus() to change the SDK state.
 */
public class StatusActions {

    public static class Activate {
    }

    public static class Deactivate {
    }

    public static class Off {

        public final Reason reason;

        public Off(Reason reason) {
            this.reason = reason;
        }
    }
}
