/*
 * Builds a new response object on each call. Each type with its own case maps to an implementation
 * holding that same type. NONE goes through the default branch and also yields NONE. For example,
 * CLOSING_SYMBOL_CLICKED yields an object wrapping CLOSING_SYMBOL_CLICKED. Passing null makes the
 * enum switch throw a NullPointerException.
 */
package appdata.android.app.activity.overlay.userresponse;

public class OverlayActivityUserResponseFactory {
    public OverlayActivityUserResponseFactory() {
    }
    public OverlayActivityUserResponse getUserResponse(OverlayActivityUserResponse.Type type) {
        OverlayActivityUserResponseImpl userResponseImpl;
        switch (type) {
             case BACK_PRESSED:
                 userResponseImpl = new OverlayActivityUserResponseImpl(OverlayActivityUserResponse.Type.BACK_PRESSED);
                 break;
            case CLOSING_SYMBOL_CLICKED:
                userResponseImpl = new OverlayActivityUserResponseImpl(OverlayActivityUserResponse.Type.CLOSING_SYMBOL_CLICKED);
                break;
            case APP_PUT_IN_OFFLINE_MODE:
                userResponseImpl = new OverlayActivityUserResponseImpl(OverlayActivityUserResponse.Type.APP_PUT_IN_OFFLINE_MODE);
                break;
            case TARIFF_SUCCESSFUL_ACTIVATED:
                userResponseImpl = new OverlayActivityUserResponseImpl(OverlayActivityUserResponse.Type.TARIFF_SUCCESSFUL_ACTIVATED);
                break;
            // Catches NONE and any constant added later without its own case.
            default:
                userResponseImpl = new OverlayActivityUserResponseImpl(OverlayActivityUserResponse.Type.NONE);
                break;
        }
        return userResponseImpl;
    }
}
