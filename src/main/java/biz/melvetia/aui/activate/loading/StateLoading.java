/*
 * The LOADING state: entering it switches the wrapped progress wheel to a show state, and observe
 * reports LOADING. LoadingAreaStateFactory creates a new instance for each transition.
 */
package biz.melvetia.aui.activate.loading;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.app.widget.progresswheel.states.ProgressWheelStateShow;

public class StateLoading implements LoadingAreaState {
    private ProgressWheel progressWheel;

    public StateLoading(ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }

    @Override
    public void onEnterState() {
        progressWheel.changeStateTo(new ProgressWheelStateShow(progressWheel));
    }

    @Override
    public Type observe() {
        return LoadingAreaState.Type.LOADING;
    }
}
