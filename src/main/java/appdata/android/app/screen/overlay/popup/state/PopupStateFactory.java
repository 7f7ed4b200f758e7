/*
 * Maps a PopupState.Type to a new state object bound to this factory's Popup. SHOW gives
 * PopupStateShow; HIDE and any other value give PopupStateHide. Each call creates a fresh object.
 */
package appdata.android.app.screen.overlay.popup.state;

import appdata.android.app.screen.overlay.popup.Popup;

public class PopupStateFactory {

	private final Popup popup;

	public PopupStateFactory(Popup popup) {
		this.popup = popup;
	}

    public PopupState getState(PopupState.Type type) {
        PopupState state;
        // Switching on a null type throws NullPointerException before any case is reached.
        switch (type) {

            case SHOW:
                state = new PopupStateShow(popup);
                break;

            case HIDE:
                state = new PopupStateHide(popup);
                break;

            default:
                state = new PopupStateHide(popup);
                break;

        }

        return state;
    }

}
