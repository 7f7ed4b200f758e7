/*
 * Creates CentralStore instances for injection: each get() builds a new store from the three
 * providers, and create() is a static shortcut for the constructor.
 */
package biz.melvetia.aui.central;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CentralStore_Factory implements Factory<CentralStore> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  private final Provider<LogEventFactory> factoryProvider;

  public CentralStore_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider,
      Provider<LogEventFactory> factoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails at
    // the first get().
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert persistenceLayerProvider != null;
    this.persistenceLayerProvider = persistenceLayerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CentralStore get() {
    // Both dispatcher arguments come from the same provider through two separate get() calls.
    // Whether the store's primary and secondary dispatchers are one object therefore depends on
    // that provider.
    return new CentralStore(
        dispatcherProvider.get(),
        dispatcherProvider.get(),
        persistenceLayerProvider.get(),
        factoryProvider.get());
  }

  public static Factory<CentralStore> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider,
      Provider<LogEventFactory> factoryProvider) {
    return new CentralStore_Factory(dispatcherProvider, persistenceLayerProvider, factoryProvider);
  }
}
