/*
 * Builds a MessageStore from a dispatcher provider and one persistence-layer provider. A new store
 * is constructed on every get call.
 */
package biz.melvetia.aui;

import appdata.android.app.persistence.PersistenceLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageStore_Factory implements Factory<MessageStore> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  public MessageStore_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    // These checks run only when Java assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert persistenceLayerProvider != null;
    this.persistenceLayerProvider = persistenceLayerProvider;
  }

  @Override
  public MessageStore get() {
    // Both persistence-layer arguments come from the same provider, with a separate get call for
    // each.
    return new MessageStore(
        dispatcherProvider.get(), persistenceLayerProvider.get(), persistenceLayerProvider.get());
  }

  public static Factory<MessageStore> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    return new MessageStore_Factory(dispatcherProvider, persistenceLayerProvider);
  }
}
