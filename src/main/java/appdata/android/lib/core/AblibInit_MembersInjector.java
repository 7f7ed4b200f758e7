/*
 * Sets AblibInit's screenReceiver field from a Provider, calling the provider's get on each
 * injection.
 */
package appdata.android.lib.core;

import appdata.android.lib.receiver.screen.ScreenReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AblibInit_MembersInjector implements MembersInjector<AblibInit> {
  private final Provider<ScreenReceiver> screenReceiverProvider;

  public AblibInit_MembersInjector(Provider<ScreenReceiver> screenReceiverProvider) {  
    // The check runs only when Java assertions are enabled.
    assert screenReceiverProvider != null;
    this.screenReceiverProvider = screenReceiverProvider;
  }

  public static MembersInjector<AblibInit> create(Provider<ScreenReceiver> screenReceiverProvider) {  
      return new AblibInit_MembersInjector(screenReceiverProvider);
  }

  @Override
  public void injectMembers(AblibInit instance) {  
    // A null instance fails fast with a NullPointerException; the static injectScreenReceiver
    // below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.screenReceiver = screenReceiverProvider.get();
  }

  /**
   * Does the same assignment for a given instance and provider without building an injector.
   */
  public static void injectScreenReceiver(AblibInit instance, Provider<ScreenReceiver> screenReceiverProvider) {  
    instance.screenReceiver = screenReceiverProvider.get();
  }
}
