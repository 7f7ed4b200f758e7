/*
 * Scope annotation that ties Dagger bindings to the lifetime of a WarningScreenComponent.
 */
package biz.melvetia.aui.central.warning;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WarningScreenScope {
}
