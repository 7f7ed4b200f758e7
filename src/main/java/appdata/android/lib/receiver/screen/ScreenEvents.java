package appdata.android.lib.receiver.screen;

/**
 * Bus events posted by ScreenReceiver.
 */
public class ScreenEvents {

    public static class ScreenChanged {
        public final boolean on;

        ScreenChanged(boolean on) {
            this.on = on;
        }
    }
}
