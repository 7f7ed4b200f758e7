/*
 * Supplies MessagesApiListener instances, building a new one from the dispatcher provider on each
 * get call.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesApiListener_Factory implements Factory<MessagesApiListener> {
  private final Provider<Dispatcher> dispatcherProvider;

  public MessagesApiListener_Factory(Provider<Dispatcher> dispatcherProvider) {
    // Checked only when Java assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MessagesApiListener get() {
    return new MessagesApiListener(dispatcherProvider.get());
  }

  public static Factory<MessagesApiListener> create(Provider<Dispatcher> dispatcherProvider) {
    return new MessagesApiListener_Factory(dispatcherProvider);
  }
}
