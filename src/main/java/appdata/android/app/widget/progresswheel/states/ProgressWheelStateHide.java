package appdata.android.app.widget.progresswheel.states;

import android.view.View;

import appdata.android.app.widget.progresswheel.ProgressWheel;

public class ProgressWheelStateHide implements ProgressWheelState {

    private ProgressWheel progressWheel;

    public ProgressWheelStateHide(final ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }

    @Override
    public void onEnterState() {
        progressWheel.setProgress(0.0f);
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public Type observe() {
        return ProgressWheelState.Type.HIDE;
    }

}
