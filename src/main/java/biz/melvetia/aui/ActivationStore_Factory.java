/*
 * Dagger factory that builds a new ActivationStore on every get call, using the dispatcher and
 * persistence layer its providers return at that moment. Each construction reads the LastTariff
 * rows and registers the new store with the dispatcher.
 */
package biz.melvetia.aui;

import appdata.android.app.persistence.PersistenceLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationStore_Factory implements Factory<ActivationStore> {
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<PersistenceLayer<Integer, String>> perProvider;

  public ActivationStore_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Integer, String>> perProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // as given.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert perProvider != null;
    this.perProvider = perProvider;
  }

  @Override
  public ActivationStore get() {
    return new ActivationStore(dispatcherProvider.get(), perProvider.get());
  }

  public static Factory<ActivationStore> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Integer, String>> perProvider) {
    return new ActivationStore_Factory(dispatcherProvider, perProvider);
  }
}
