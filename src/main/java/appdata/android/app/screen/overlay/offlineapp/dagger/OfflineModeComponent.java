package appdata.android.app.screen.overlay.offlineapp.dagger;

import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;

import dagger.Component;

@OfflineModeScope
@Component(
        dependencies = { ApplicationComponent.class },
        modules = { OfflineModeModule.class }
)
public interface OfflineModeComponent {
    void injectOfflineMode(OfflineMode offlineMode);
}
