package biz.melvetia.aui.central.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Use this scope for the home screen view and anything below it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeScreenScope {
}
