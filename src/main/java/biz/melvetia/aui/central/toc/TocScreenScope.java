/*
 * Scope annotation for the TOC screen component, kept at runtime.
 */
package biz.melvetia.aui.central.toc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface TocScreenScope {
}
