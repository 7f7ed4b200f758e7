/*
 * Supplies the FAQ data store by passing a Dispatcher and a Context, each taken from its own
 * provider, to the module's provideFaqStore. A null store is rejected with a NullPointerException
 * instead of being returned.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FaqDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideFaqStoreFactory implements Factory<FaqDataStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  private final Provider<Context> cProvider;

  public ApplicationModule_ProvideFaqStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<Context> cProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.cProvider = cProvider;
  }

  @Override
  public FaqDataStore get() {
    // The dispatcher comes first and the context second here, the reverse of the initialize-actor
    // factory, so arguments must follow provideFaqStore's own parameter order.
    return Preconditions.checkNotNull(module.provideFaqStore(dProvider.get(), cProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaqDataStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<Context> cProvider) {
    return new ApplicationModule_ProvideFaqStoreFactory(module, dProvider, cProvider);
  }
}
