/*
 * Dagger factory that creates a new EnvironmentApiListener on each get call. Construction only
 * stores the dispatcher and does not call init.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentApiListener_Factory implements Factory<EnvironmentApiListener> {
  private final Provider<Dispatcher> dispatcherProvider;

  public EnvironmentApiListener_Factory(Provider<Dispatcher> dispatcherProvider) {
    // This null check runs only when assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EnvironmentApiListener get() {
    return new EnvironmentApiListener(dispatcherProvider.get());
  }

  public static Factory<EnvironmentApiListener> create(Provider<Dispatcher> dispatcherProvider) {
    return new EnvironmentApiListener_Factory(dispatcherProvider);
  }
}
