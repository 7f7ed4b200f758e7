/*
 * Builds a LayoutStore by passing the Dispatcher from dProvider to the module's
 * provideLayoutStore.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LayoutStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideLayoutStoreFactory implements Factory<LayoutStore> {
  private final ApplicationModule module;
  /**
   * This provider is read only inside get(), so the Dispatcher is resolved each time a LayoutStore
   * is requested, not when the factory is built.
   */
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideLayoutStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public LayoutStore get() {
    // A null LayoutStore from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideLayoutStore(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutStore> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideLayoutStoreFactory(module, dProvider);
  }
}
