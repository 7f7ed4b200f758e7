/*
 * Dagger factory that creates a new EventApiListener on each get() from the dispatcher provider;
 * the assertion runs only when assertions are enabled.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventApiListener_Factory implements Factory<EventApiListener> {
  private final Provider<Dispatcher> dispatcherProvider;

  public EventApiListener_Factory(Provider<Dispatcher> dispatcherProvider) {
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EventApiListener get() {
    return new EventApiListener(dispatcherProvider.get());
  }

  public static Factory<EventApiListener> create(Provider<Dispatcher> dispatcherProvider) {
    return new EventApiListener_Factory(dispatcherProvider);
  }
}
