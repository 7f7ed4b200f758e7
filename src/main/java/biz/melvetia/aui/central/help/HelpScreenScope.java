package biz.melvetia.aui.central.help;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The help pricing screen scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HelpScreenScope {
}
