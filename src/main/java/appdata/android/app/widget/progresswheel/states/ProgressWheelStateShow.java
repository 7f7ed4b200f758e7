package appdata.android.app.widget.progresswheel.states;

import android.view.View;

import appdata.android.app.widget.progresswheel.ProgressWheel;

public class ProgressWheelStateShow implements ProgressWheelState {

    private ProgressWheel progressWheel;

    public ProgressWheelStateShow(final ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }

    @Override
    public void onEnterState() {
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
    }

    @Override
    public Type observe() {
        return ProgressWheelState.Type.SHOW;
    }

}
