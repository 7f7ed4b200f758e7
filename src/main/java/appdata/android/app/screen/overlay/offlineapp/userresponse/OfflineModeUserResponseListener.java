package appdata.android.app.screen.overlay.offlineapp.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponseListener;

/**
 * OfflineModeHandler calls report once per OK or Cancel click, and only while a listener is set.
 */
public interface OfflineModeUserResponseListener extends UserResponseListener<OfflineModeUserResponse> {
    /**
     * Report the {@link OfflineModeUserResponse} to the listener.
     * @param userResponse  the user response from interacting with the view.
     */
    void report(OfflineModeUserResponse userResponse);
}
