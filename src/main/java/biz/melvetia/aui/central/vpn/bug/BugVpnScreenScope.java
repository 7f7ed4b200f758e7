/*
 * Runtime-retained scope annotation marking the VPN bug screen's component.
 */
package biz.melvetia.aui.central.vpn.bug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface BugVpnScreenScope {
}
