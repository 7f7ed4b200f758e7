/*
 * Defines ApplicationScope, a runtime-retained javax.inject scope annotation for marking bindings.
 */
package appdata.android.app.application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
