/*
 * Popup state contract: a State whose observed type is HIDE or SHOW.
 */
package appdata.android.app.screen.overlay.popup.state;

import appdata.android.app.service.overlay.state.State;

public interface PopupState extends State<PopupState.Type> {

	public enum Type {
        HIDE,
        SHOW
    }

}
