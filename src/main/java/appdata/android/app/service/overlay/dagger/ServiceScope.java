/*
 * Runtime-retained javax.inject scope annotation; Dagger keeps one instance of each binding marked
 * with it per component.
 */
package appdata.android.app.service.overlay.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceScope {
}
