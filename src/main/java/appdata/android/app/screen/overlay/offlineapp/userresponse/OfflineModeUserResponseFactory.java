/*
 * Creates a new response object for each requested type. OK and cancel clicks map to matching
 * responses, and any other type maps to NONE.
 */
package appdata.android.app.screen.overlay.offlineapp.userresponse;

/**
 * Factory class for {@link OfflineModeUserResponse}
 */
public class OfflineModeUserResponseFactory {
    public OfflineModeUserResponse getUserResponse(OfflineModeUserResponse.Type type){
        OfflineModeUserResponse response;
        // NONE shares its branch with default, but a null type throws NullPointerException at the
        // switch rather than yielding NONE.
        switch (type){
            case OK_BUTTON_CLICKED:
                response =  new OfflineModeUserResponseImpl(OfflineModeUserResponse.Type.OK_BUTTON_CLICKED);
                break;
            case CANCEL_BUTTON_CLICKED:
                response = new OfflineModeUserResponseImpl(OfflineModeUserResponse.Type.CANCEL_BUTTON_CLICKED);
                break;
            case NONE:
            default:
                response = new OfflineModeUserResponseImpl(OfflineModeUserResponse.Type.NONE);
                break;
        }
        return response;
    }
}
