package biz.melvetia.aui.central.faq;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The FAQ screen scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FaqScreenScope {
}
