/*
 * Builds a LogEventStore from the Dispatcher that dProvider yields, through the module's
 * provideLogEventStore.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LogEventStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideLogEventStoreFactory implements Factory<LogEventStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideLogEventStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public LogEventStore get() {
    // The Dispatcher is fetched on every call, before the module method runs. Whether separate
    // calls share one Dispatcher depends on dProvider. A null store throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLogEventStore(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogEventStore> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideLogEventStoreFactory(module, dProvider);
  }
}
