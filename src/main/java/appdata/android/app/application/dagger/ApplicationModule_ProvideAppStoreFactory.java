/*
 * Produces an AppStore on each get() by fetching a Dispatcher and a UiBus from its providers and
 * handing both to ApplicationModule.provideAppStore, without caching the result.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.UiBus;

import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppStoreFactory implements Factory<AppStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  private final Provider<UiBus> bProvider;
  
  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public ApplicationModule_ProvideAppStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<UiBus> bProvider) {  
    assert module != null;
    this.module = module;
    assert dProvider != null;
    this.dProvider = dProvider;
    assert bProvider != null;
    this.bProvider = bProvider;
  }

  @Override
  public AppStore get() {  
    // Providers are read in parameter order, Dispatcher first, then UiBus; a null store from the
    // module raises NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideAppStore(dProvider.get(), bProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<UiBus> bProvider) {
    return new ApplicationModule_ProvideAppStoreFactory(module, dProvider, bProvider);
  }
}
