/*
 * Receives overlay activity responses through report, fixing the generic listener to that response
 * type.
 */
package appdata.android.app.activity.overlay.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponseListener;

public interface OverlayActivityUserResponseListener extends UserResponseListener<OverlayActivityUserResponse> {
    void report(OverlayActivityUserResponse userResponse);
}
