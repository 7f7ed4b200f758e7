/*
 * User response contract for popups: CLICKED, CLOSING_AREA_REACHED, or NONE as the fallback.
 */
package appdata.android.app.screen.overlay.popup.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponse;

public interface PopupUserResponse extends UserResponse<PopupUserResponse.Type> {

	public enum Type {
        CLICKED,
        CLOSING_AREA_REACHED,
        NONE
    }

}
