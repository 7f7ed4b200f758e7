/*
 * Dagger factory that builds a new EnvironmentStore on each get(), taking locale, dispatcher and
 * persistence layer from three providers.
 */
package biz.melvetia.aui;

import appdata.android.app.persistence.PersistenceLayer;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class EnvironmentStore_Factory implements Factory<EnvironmentStore> {
  private final Provider<Locale> localeProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  public EnvironmentStore_Factory(
      Provider<Locale> localeProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, in
    // get().
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert persistenceLayerProvider != null;
    this.persistenceLayerProvider = persistenceLayerProvider;
  }

  @Override
  public EnvironmentStore get() {
    // Each call builds a fresh store, which reads persistence and registers itself with the
    // dispatcher.
    return new EnvironmentStore(
        localeProvider.get(), dispatcherProvider.get(), persistenceLayerProvider.get());
  }

  public static Factory<EnvironmentStore> create(
      Provider<Locale> localeProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    return new EnvironmentStore_Factory(
        localeProvider, dispatcherProvider, persistenceLayerProvider);
  }
}
