/*
 * Declares the detail screen's component, which draws its dispatchers from CentralComponent;
 * centralDispatcher() takes the binding qualified as inapp-dispatcher.
 */
package biz.melvetia.aui.central.detail;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@DetailScreenScope
@Component(dependencies = CentralComponent.class, modules = DetailScreenModule.class)
public interface DetailScreenComponent {
    Dispatcher dispatcher();
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();
}
