/*
 * Supplies the screen's own bindings: the App handed to the constructor and an
 * OverlayActivityUserResponseFactory. Both are marked @SignupScreenScope, so the component keeps
 * one of each.
 */
package appdata.android.app.screen.overlay.signup;

import appdata.android.api.model.App;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

@Module
public class SignupScreenModule {

    private final App app;

    public SignupScreenModule(@NotNull App app) {
        this.app = app;
    }

    @Provides @SignupScreenScope
    public App provideApp() {
        return app;
    }

    @Provides @SignupScreenScope
    public OverlayActivityUserResponseFactory overlayUserResponseFactory() {
        // Creates a new instance on every call; caching is left to the component's scoped
        // provider.
        return new OverlayActivityUserResponseFactory();
    }

}
