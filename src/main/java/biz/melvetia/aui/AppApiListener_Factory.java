/*
 * Dagger factory that creates a new AppApiListener on each get call, passing the dispatcher its
 * provider returns at that moment.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiListener_Factory implements Factory<AppApiListener> {
  private final Provider<Dispatcher> dispatcherProvider;

  public AppApiListener_Factory(Provider<Dispatcher> dispatcherProvider) {
    // This null check applies only when assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppApiListener get() {
    return new AppApiListener(dispatcherProvider.get());
  }

  public static Factory<AppApiListener> create(Provider<Dispatcher> dispatcherProvider) {
    return new AppApiListener_Factory(dispatcherProvider);
  }
}
