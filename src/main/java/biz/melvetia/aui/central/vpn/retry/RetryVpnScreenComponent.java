/*
 * Declares the injection graph for the retry-VPN screen, which depends on CentralComponent and
 * exposes one Dispatcher.
 */
package biz.melvetia.aui.central.vpn.retry;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@Component(
    dependencies = CentralComponent.class,
    modules = RetryVpnScreenModule.class)
@RetryVpnScreenScope
public interface RetryVpnScreenComponent {
  Dispatcher dispatcher();
}
