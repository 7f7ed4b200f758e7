package appdata.android.app.screen.overlay.offlineapp.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponse;

/**
 * Interface defining the types of user responses in the offline app mode.
 */
public interface OfflineModeUserResponse extends UserResponse<OfflineModeUserResponse.Type> {
    /**
     * NONE is also what the factory returns for any unmatched type.
     */
    enum Type{
        OK_BUTTON_CLICKED,
        CANCEL_BUTTON_CLICKED,
        NONE,
    }
}
