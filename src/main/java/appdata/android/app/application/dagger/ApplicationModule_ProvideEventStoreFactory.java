/*
 * Supplies an EventStore by passing a Dispatcher from the injected provider to the module's
 * provideEventStore. A null store throws a NullPointerException instead of being returned.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EventStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideEventStoreFactory implements Factory<EventStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideEventStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public EventStore get() {
    // The dispatcher is fetched on each get; whether stores share one dispatcher depends on that
    // provider.
    return Preconditions.checkNotNull(module.provideEventStore(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventStore> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideEventStoreFactory(module, dProvider);
  }
}
