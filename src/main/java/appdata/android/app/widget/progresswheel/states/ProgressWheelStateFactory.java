package appdata.android.app.widget.progresswheel.states;

import appdata.android.app.widget.progresswheel.ProgressWheel;

public class ProgressWheelStateFactory {

    private final ProgressWheel progressWheel;

    public ProgressWheelStateFactory(final ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }

    public ProgressWheelState getState(final ProgressWheelState.Type type) {
        final ProgressWheelState state;
        switch (type) {
            case SHOW:
                state = new ProgressWheelStateShow(progressWheel);
                break;
            case HIDE:
                state = new ProgressWheelStateHide(progressWheel);
                break;
            default:
                state = new ProgressWheelStateHide(progressWheel);
        }
        return state;
    }

}
