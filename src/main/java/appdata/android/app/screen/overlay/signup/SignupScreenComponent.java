/*
 * Declares the screen's injector, which combines SignupScreenModule with bindings exposed by
 * OverlayActivityComponent to fill a SignupScreenView's fields.
 */
package appdata.android.app.screen.overlay.signup;

import appdata.android.app.activity.overlay.dagger.OverlayActivityComponent;

import dagger.Component;

@SignupScreenScope
@Component(
        modules = SignupScreenModule.class,
        dependencies = OverlayActivityComponent.class
)
public interface SignupScreenComponent {

    SignupScreenView injectScreen(SignupScreenView screen);

}
