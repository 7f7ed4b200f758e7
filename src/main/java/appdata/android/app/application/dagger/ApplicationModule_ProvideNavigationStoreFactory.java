/*
 * Creates a NavigationStore from a Dispatcher and a UiBus, taken from dProvider and bProvider and
 * handed to the module's provideNavigationStore each time get() runs.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.UiBus;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NavigationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideNavigationStoreFactory implements Factory<NavigationStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  private final Provider<UiBus> bProvider;

  public ApplicationModule_ProvideNavigationStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<UiBus> bProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.bProvider = bProvider;
  }

  @Override
  public NavigationStore get() {
    // The Dispatcher is fetched before the UiBus because arguments are evaluated left to right.
    // Both are fetched on every call, and a null store throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.provideNavigationStore(dProvider.get(), bProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<UiBus> bProvider) {
    return new ApplicationModule_ProvideNavigationStoreFactory(module, dProvider, bProvider);
  }
}
