package appdata.android.app.widget.progresswheel.states;

import appdata.android.app.service.overlay.state.StateListener;

public interface ProgressWheelStateListener extends StateListener<ProgressWheelState.Type> {
}
