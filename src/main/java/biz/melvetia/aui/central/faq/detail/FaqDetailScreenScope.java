package biz.melvetia.aui.central.faq.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The FAQ detail screen scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FaqDetailScreenScope {
}
