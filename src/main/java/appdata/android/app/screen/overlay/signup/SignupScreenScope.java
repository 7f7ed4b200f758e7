/*
 * Runtime-retained scope marking bindings that are held once per SignupScreenComponent.
 */
package appdata.android.app.screen.overlay.signup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SignupScreenScope {
}
