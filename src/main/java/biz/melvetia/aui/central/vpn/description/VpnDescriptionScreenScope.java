/*
 * Scope annotation for bindings tied to a VPN description screen component; runtime retention
 * keeps it visible through reflection.
 */
package biz.melvetia.aui.central.vpn.description;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface VpnDescriptionScreenScope {
}
