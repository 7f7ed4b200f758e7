/*
 * Injection component for the accessibility screen, taking its Dispatcher from CentralComponent
 * under its own scope.
 */
package biz.melvetia.aui.central.accessibility;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@EnableAccessibilityScreenScope
@Component(
        dependencies = {CentralComponent.class},
        modules = {EnableAccessibilityScreenModule.class}
)
public interface EnableAccessibilityScreenComponent {
    Dispatcher dispatcher();
}
