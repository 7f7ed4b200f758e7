/*
 * Scope annotation for the profile screen component, kept at runtime.
 */
package biz.melvetia.aui.central.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME) @Scope public @interface ProfileScreenScope { }
