/*
 * Creates an AppApiListener on each get() by passing the Dispatcher from dProvider to
 * ApplicationModule.provideAppApiListener; no result is cached here.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.AppApiListener;
import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppApiListenerFactory implements Factory<AppApiListener> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  
  /**
   * The null checks are plain asserts, so they only take effect when the runtime enables
   * assertions.
   */
  public ApplicationModule_ProvideAppApiListenerFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {  
    assert module != null;
    this.module = module;
    assert dProvider != null;
    this.dProvider = dProvider;
  }

  @Override
  public AppApiListener get() {  
    // A null from the module fails here with NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideAppApiListener(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppApiListener> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideAppApiListenerFactory(module, dProvider);
  }
}
