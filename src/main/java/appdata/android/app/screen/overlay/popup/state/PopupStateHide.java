/*
 * Hidden popup state: entering it calls hidePopup on the popup, and observe reports HIDE.
 */
package appdata.android.app.screen.overlay.popup.state;

import appdata.android.app.screen.overlay.popup.Popup;

public class PopupStateHide implements PopupState {

    private Popup popup;

    public PopupStateHide(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onEnterState() {
        popup.hidePopup();
    }

	@Override
	public PopupState.Type observe() {
		return Type.HIDE;
	}

}
