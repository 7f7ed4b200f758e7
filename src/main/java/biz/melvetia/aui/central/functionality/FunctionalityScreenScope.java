/*
 * Dagger scope annotation, kept at runtime, for the functionality screen component.
 */
package biz.melvetia.aui.central.functionality;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FunctionalityScreenScope {
}
