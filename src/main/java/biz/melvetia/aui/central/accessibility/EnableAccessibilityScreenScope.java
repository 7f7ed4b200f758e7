/*
 * Scope annotation for the accessibility screen component, kept at runtime.
 */
package biz.melvetia.aui.central.accessibility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableAccessibilityScreenScope {
}
