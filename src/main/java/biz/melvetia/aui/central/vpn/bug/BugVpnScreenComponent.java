/*
 * Component for the VPN bug screen, depending on CentralComponent and exposing only a Dispatcher.
 */
package biz.melvetia.aui.central.vpn.bug;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@BugVpnScreenScope
@Component(
        dependencies = {CentralComponent.class},
        modules = BugVpnScreenModule.class)
public interface BugVpnScreenComponent {
    Dispatcher dispatcher();
}
