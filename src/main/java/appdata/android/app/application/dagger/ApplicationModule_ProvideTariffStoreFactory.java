/*
 * Builds a TariffStore by passing the Dispatcher from dProvider to the module's provideTariffStore
 * on each get().
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.TariffStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideTariffStoreFactory implements Factory<TariffStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideTariffStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public TariffStore get() {
    // Nothing is cached in this class, so repeated calls reach the module again. A null store
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideTariffStore(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TariffStore> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideTariffStoreFactory(module, dProvider);
  }
}
