package biz.melvetia.aui.central.help;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

/**
 * The qualifier on centralDispatcher is what lets Dagger bind the in-app dispatcher separately
 * from the plain one.
 */
@HelpScreenScope
@Component(dependencies = CentralComponent.class, modules = HelpScreenModule.class)
public interface HelpScreenComponent {
    Dispatcher dispatcher();
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();
}
