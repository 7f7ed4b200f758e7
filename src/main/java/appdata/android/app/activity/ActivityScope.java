/*
 * Dagger scope annotation, kept at runtime, that marks activity-lifetime bindings.
 */
package appdata.android.app.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
