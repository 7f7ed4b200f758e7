/*
 * Dagger component for the onboarding screen, scoped by OnboardingScreenScope and built on
 * CentralComponent. It exposes a named central dispatcher and a separate unqualified dispatcher.
 */
package biz.melvetia.aui.central.onboarding;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

@OnboardingScreenScope
@Component(
  dependencies = CentralComponent.class,
  modules = OnboardingScreenModule.class
)
public interface OnboardingScreenComponent {

  @Named("inapp-dispatcher")
  Dispatcher centralDispatcher();

  Dispatcher dispatcher();
}
