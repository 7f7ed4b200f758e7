package appdata.android.app.screen.overlay.offlineapp.userresponse;

public class OfflineModeUserResponseImpl implements OfflineModeUserResponse {
    private final Type type;

    public OfflineModeUserResponseImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type get() {
        return type;
    }
}
