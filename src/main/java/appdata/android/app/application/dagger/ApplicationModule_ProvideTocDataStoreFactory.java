/*
 * Creates a TocDataStore from a Dispatcher and a Context, taken from dProvider and cProvider and
 * passed to the module's provideTocDataStore.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.TocDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideTocDataStoreFactory implements Factory<TocDataStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  /**
   * Typed only as Provider<Context>, so which Context reaches the store depends on the binding
   * passed in.
   */
  private final Provider<Context> cProvider;

  public ApplicationModule_ProvideTocDataStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<Context> cProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.cProvider = cProvider;
  }

  @Override
  public TocDataStore get() {
    // The Dispatcher is fetched first and then the Context, by left-to-right argument evaluation.
    // Both are fetched on every call, and a null store throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTocDataStore(dProvider.get(), cProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TocDataStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<Context> cProvider) {
    return new ApplicationModule_ProvideTocDataStoreFactory(module, dProvider, cProvider);
  }
}
