/*
 * Declares the FAQ detail screen's component, depending on CentralComponent, with
 * centralDispatcher() bound to the dispatcher qualified as inapp-dispatcher.
 */
package biz.melvetia.aui.central.faq.detail;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@FaqDetailScreenScope
@Component(dependencies = CentralComponent.class, modules = FaqDetailScreenModule.class)
public interface FaqDetailScreenComponent {
    Dispatcher dispatcher();
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();
}
