/*
 * Dagger component that depends on CentralComponent and exposes two Dispatchers taken from it.
 */
package biz.melvetia.aui.central.offline;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@Component(
        modules = {OfflineScreenModule.class},
        dependencies = {CentralComponent.class}
)
@OfflineScreenScope
public interface OfflineScreenComponent {
    // Served by CentralComponent's inAppDispatcher().
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();
    Dispatcher dispatcher();
}
