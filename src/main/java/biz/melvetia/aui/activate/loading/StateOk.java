/*
 * The OK state: entering it switches the wrapped progress wheel to a hide state, and observe
 * reports OK. It is also the factory's fallback branch.
 */
package biz.melvetia.aui.activate.loading;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.app.widget.progresswheel.states.ProgressWheelStateHide;

public class StateOk implements LoadingAreaState {
    private ProgressWheel progressWheel;

    public StateOk(ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }

    @Override
    public void onEnterState() {
        progressWheel.changeStateTo(new ProgressWheelStateHide(progressWheel));
    }

    @Override
    public Type observe() {
        return LoadingAreaState.Type.OK;
    }
}
