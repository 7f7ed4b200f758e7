package biz.melvetia.aui.central.header.monitorbar;

import android.view.View;

// These classes define the available user interactions with the monitorbar itself
public class MonitorBarActions {

    public static class RetryClicked {
    }

    /**
     * Shared by taps on the wheel, text and icon; view tells which one was tapped.
     */
    public static class Clicked {
        public final View view;

        public Clicked(View view) {
            this.view = view;
        }
    }


}
