/*
 * Scope annotation for bindings tied to a retry-VPN screen component, retained at runtime.
 */
package biz.melvetia.aui.central.vpn.retry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RetryVpnScreenScope {
}
