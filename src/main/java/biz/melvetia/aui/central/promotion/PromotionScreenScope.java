/*
 * Dagger scope for the promotion screen component, kept at runtime.
 */
package biz.melvetia.aui.central.promotion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PromotionScreenScope {
}
