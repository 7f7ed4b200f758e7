/*
 * Declares the FAQ screen's component, fed by CentralComponent; centralDispatcher() resolves to
 * the dispatcher qualified as inapp-dispatcher.
 */
package biz.melvetia.aui.central.faq;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@FaqScreenScope
@Component(dependencies = CentralComponent.class, modules = FaqScreenModule.class)
public interface FaqScreenComponent {
    Dispatcher dispatcher();
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();
}
