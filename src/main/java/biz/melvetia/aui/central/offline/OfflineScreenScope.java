package biz.melvetia.aui.central.offline;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Annotates objects with the scope of the offline screen.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OfflineScreenScope {
}
