package appdata.android.app.widget.progresswheel.states;

import appdata.android.app.service.overlay.state.State;

public interface ProgressWheelState extends State<ProgressWheelState.Type> {

    public static enum Type {
        HIDE, SHOW;
    }

}
