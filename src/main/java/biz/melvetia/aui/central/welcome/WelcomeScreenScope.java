/*
 * Defines a Dagger scope annotation, kept at runtime, that WelcomeScreenComponent is annotated
 * with.
 */
package biz.melvetia.aui.central.welcome;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WelcomeScreenScope {}
