/*
 * Declares the home-screen injection graph, built from CentralComponent and HomeScreenModule under
 * HomeScreenScope, exposing a single dispatcher.
 */
package biz.melvetia.aui.central.home;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@HomeScreenScope
@Component(dependencies = CentralComponent.class, modules = HomeScreenModule.class)
public interface HomeScreenComponent {

    /**
     * The qualifier must match the name under which the dispatcher is bound, or the graph cannot
     * resolve it.
     */
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();

}
