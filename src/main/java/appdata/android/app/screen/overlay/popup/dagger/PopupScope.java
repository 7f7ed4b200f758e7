/*
 * Declares a javax.inject scope annotation, retained at runtime, for binding one shared lifetime.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PopupScope {
}
