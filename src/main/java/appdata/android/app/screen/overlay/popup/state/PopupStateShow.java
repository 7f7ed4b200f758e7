/*
 * Visible popup state: entering it resets the popup before showing it, and observe reports SHOW.
 */
package appdata.android.app.screen.overlay.popup.state;

import appdata.android.app.screen.overlay.popup.Popup;

public class PopupStateShow implements PopupState {

    private Popup popup;

    public PopupStateShow(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onEnterState() {
        popup.resetPopup();
        popup.showPopup();
    }

	@Override
	public PopupState.Type observe() {
		return Type.SHOW;
	}

}
