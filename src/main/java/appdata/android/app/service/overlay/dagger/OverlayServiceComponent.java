/*
 * Declares the injector for OverlayService, scoped to ServiceScope and fed by OverlayServiceModule
 * plus ApplicationComponent.
 */
package appdata.android.app.service.overlay.dagger;

import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.service.overlay.OverlayService;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {
                OverlayServiceModule.class
        }
)
@ServiceScope
public interface OverlayServiceComponent {
    void injectService(OverlayService overlayService);
}
