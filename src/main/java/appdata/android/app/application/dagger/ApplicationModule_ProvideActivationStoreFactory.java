/*
 * Builds an ActivationStore on each get() from a Dispatcher and an Integer-keyed PersistenceLayer
 * taken from its providers, delegating to ApplicationModule.provideActivationStore and caching
 * nothing itself.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideActivationStoreFactory implements Factory<ActivationStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  private final Provider<PersistenceLayer<Integer, String>> perProvider;
  
  public ApplicationModule_ProvideActivationStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Integer, String>> perProvider) {  
    // These asserts run only when assertions are enabled at runtime; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert dProvider != null;
    this.dProvider = dProvider;
    assert perProvider != null;
    this.perProvider = perProvider;
  }

  @Override
  public ActivationStore get() {  
    // Both providers are queried before the module method runs; a null result throws
    // NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideActivationStore(dProvider.get(), perProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivationStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Integer, String>> perProvider) {
    return new ApplicationModule_ProvideActivationStoreFactory(module, dProvider, perProvider);
  }
}
