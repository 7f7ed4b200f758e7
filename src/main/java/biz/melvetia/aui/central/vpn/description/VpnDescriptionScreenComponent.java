/*
 * Declares the injection graph for the VPN description screen: it depends on CentralComponent,
 * uses VpnDescriptionScreenModule and exposes only a Dispatcher.
 */
package biz.melvetia.aui.central.vpn.description;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@Component(
    dependencies = CentralComponent.class,
    modules = VpnDescriptionScreenModule.class)
@VpnDescriptionScreenScope
public interface VpnDescriptionScreenComponent {
  Dispatcher dispatcher();
}
