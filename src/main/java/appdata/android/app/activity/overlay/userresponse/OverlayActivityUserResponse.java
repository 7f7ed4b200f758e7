/*
 * Declares the response type for the overlay activity, with outcomes such as back press, closing
 * symbol click, tariff activation, offline mode or none.
 */
package appdata.android.app.activity.overlay.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponse;

public interface OverlayActivityUserResponse extends UserResponse<OverlayActivityUserResponse.Type> {
    enum Type {
        BACK_PRESSED,
        CLOSING_SYMBOL_CLICKED,
        TARIFF_SUCCESSFUL_ACTIVATED,
        APP_PUT_IN_OFFLINE_MODE,
        NONE
    }
}
