/*
 * Dagger component for the functionality screen, scoped to that screen, that takes
 * CentralComponent as a dependency and exposes the Dispatcher.
 */
package biz.melvetia.aui.central.functionality;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@FunctionalityScreenScope
@Component(dependencies = CentralComponent.class, modules = FunctionalityScreenModule.class)
public interface FunctionalityScreenComponent {
    Dispatcher dispatcher();
}
