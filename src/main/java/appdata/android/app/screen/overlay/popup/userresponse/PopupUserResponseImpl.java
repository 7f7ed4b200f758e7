package appdata.android.app.screen.overlay.popup.userresponse;

public class PopupUserResponseImpl implements PopupUserResponse {
    private final Type type;

    public PopupUserResponseImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type get() {
        return type;
    }
}
