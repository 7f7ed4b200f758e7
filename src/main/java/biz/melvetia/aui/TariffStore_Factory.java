/*
 * Supplies a new TariffStore on each get(), and each one registers itself on the dispatcher the
 * provider returns; create wraps a provider.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TariffStore_Factory implements Factory<TariffStore> {
  private final Provider<Dispatcher> dispatcherProvider;

  public TariffStore_Factory(Provider<Dispatcher> dispatcherProvider) {  
    // Only checked when JVM assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TariffStore get() {  
    return new TariffStore(dispatcherProvider.get());
  }

  public static Factory<TariffStore> create(Provider<Dispatcher> dispatcherProvider) {  
    return new TariffStore_Factory(dispatcherProvider);
  }
}
