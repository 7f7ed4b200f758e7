package appdata.android.app.screen.overlay.offlineapp.dagger;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateHide;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseFactory;
import appdata.android.parent.R;

import dagger.Module;
import dagger.Provides;

@Module
public class OfflineModeModule {
    /**
     * Kept so the initial state can be bound to this OfflineMode.
     */
    private final OfflineMode offlineMode;

    public OfflineModeModule(OfflineMode offlineMode) {
        this.offlineMode = offlineMode;
    }

    @Provides
    @OfflineModeScope
    public ViewGroup provideOfflineModeLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied. The window
        // params below decide size and placement instead.
        return (ViewGroup) inflater.inflate(R.layout.abapp_scr_dialog_offline_mode, null);
    }

    @Provides
    @OfflineModeScope
    public OfflineModeState provideInitialOfflineModeState() {
        // The overlay always starts in the hide state.
        return new OfflineModeStateHide(offlineMode);
    }

    @Provides
    @OfflineModeScope
    public OfflineModeUserResponseFactory provideOfflineModeUserResponseFactory() {
        return new OfflineModeUserResponseFactory();
    }

    @Provides
    @OfflineModeScope
    public WindowManager.LayoutParams provideLayoutParams(ViewGroup offlineModeLayout) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // A system alert window draws above other apps and needs the SYSTEM_ALERT_WINDOW
        // permission to be added.
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;

        // Not focusable, so key input stays with the window behind it and touches outside the
        // dialog pass through.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;

        return lp;
    }
}
