package appdata.android.app.screen.overlay.popup.state;

import appdata.android.app.service.overlay.state.StateListener;

/*
 * Usage: When the state of the Popup changes, every Listener is notified.
 */
public interface PopupStateListener extends StateListener<PopupState.Type> {

}
