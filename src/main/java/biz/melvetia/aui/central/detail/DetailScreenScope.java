package biz.melvetia.aui.central.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The detail screen scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DetailScreenScope {
}
