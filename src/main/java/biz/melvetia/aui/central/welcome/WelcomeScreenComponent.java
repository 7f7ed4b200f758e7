/*
 * Declares a Dagger component in WelcomeScreenScope that depends on CentralComponent and exposes
 * two Dispatchers, which the generated DaggerWelcomeScreenComponent fills from CentralComponent.
 */
package biz.melvetia.aui.central.welcome;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@WelcomeScreenScope
@Component(
    modules = {
        WelcomeScreenModule.class
    },
    dependencies = {
        CentralComponent.class
    }
)
public interface WelcomeScreenComponent {
    Dispatcher dispatcher();
    // The qualifier keeps this binding apart from the unqualified dispatcher().
    @Named("inapp-dispatcher") Dispatcher centralDispatcher();
}
