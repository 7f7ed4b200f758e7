/*
 * Supplies a new TariffApiListener on each get(), taking the dispatcher from the given provider at
 * that moment; create wraps a provider in a factory.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TariffApiListener_Factory implements Factory<TariffApiListener> {
  private final Provider<Dispatcher> dispatcherProvider;

  public TariffApiListener_Factory(Provider<Dispatcher> dispatcherProvider) {  
    // Only checked when JVM assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TariffApiListener get() {  
    return new TariffApiListener(dispatcherProvider.get());
  }

  public static Factory<TariffApiListener> create(Provider<Dispatcher> dispatcherProvider) {  
    return new TariffApiListener_Factory(dispatcherProvider);
  }
}
