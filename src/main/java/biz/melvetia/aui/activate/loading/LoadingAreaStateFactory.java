/*
 * Turns a state type into a new state object that wraps the given progress wheel, so entering it
 * changes that wheel.
 */
package biz.melvetia.aui.activate.loading;

import appdata.android.app.widget.progresswheel.ProgressWheel;

public class LoadingAreaStateFactory {
    public LoadingAreaState getState(ProgressWheel progressWheel, LoadingAreaState.Type type) {
        LoadingAreaState state;
        switch (type) {
            case OK:
                state = new StateOk(progressWheel);
                break;
            case LOADING:
                state = new StateLoading(progressWheel);
                break;
            // Falls back to the OK state, which hides the wheel.
            default:
                state = new StateOk(progressWheel);
                break;
        }
        return state;
    }
}
