/*
 * Dagger component for the warning screen, scoped to WarningScreenScope, that builds on
 * CentralComponent and exposes two dispatchers: one qualified as "inapp-dispatcher" and one
 * unqualified.
 */
package biz.melvetia.aui.central.warning;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@WarningScreenScope
@Component(
        modules = {WarningScreenModule.class},
        dependencies = {CentralComponent.class}
)
public interface WarningScreenComponent {
    @Named("inapp-dispatcher")
    Dispatcher centralDispatcher();

    Dispatcher dispatcher();
}
