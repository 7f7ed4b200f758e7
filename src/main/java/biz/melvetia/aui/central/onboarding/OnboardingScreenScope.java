/*
 * Dagger scope annotation, kept at runtime, for bindings that live as long as one onboarding
 * screen component.
 */
package biz.melvetia.aui.central.onboarding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OnboardingScreenScope {
}
