/*
 * Immutable response that keeps the type it was built with; get returns that type unchanged,
 * including null if null was passed.
 */
package appdata.android.app.activity.overlay.userresponse;

public class OverlayActivityUserResponseImpl implements OverlayActivityUserResponse {
    private final Type type;

    public OverlayActivityUserResponseImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type get() {
        return type;
    }
}
