/*
 * Builds an OfflineAppStore from a Dispatcher, a PersistenceLayer<Boolean, String> and a
 * LogEventFactory. get() pulls these from their providers in that order and passes them to the
 * module's provideOfflineAppStore.
 */
package appdata.android.app.application.dagger;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.OfflineAppStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideOfflineAppStoreFactory implements Factory<OfflineAppStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  /**
   * This has the same type as the other Boolean, String persistence layers in this package, so the
   * layer used here is fixed only by which provider is passed in.
   */
  private final Provider<PersistenceLayer<Boolean, String>> pProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;

  public ApplicationModule_ProvideOfflineAppStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> pProvider, Provider<LogEventFactory> logEventFactoryProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.pProvider = pProvider;
    this.logEventFactoryProvider = logEventFactoryProvider;
  }

  @Override
  public OfflineAppStore get() {
    // All three providers are queried on every call, before the module method runs, in Java's
    // left-to-right argument order. A null store throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOfflineAppStore(dProvider.get(), pProvider.get(), logEventFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineAppStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> pProvider, Provider<LogEventFactory> logEventFactoryProvider) {
    return new ApplicationModule_ProvideOfflineAppStoreFactory(module, dProvider, pProvider, logEventFactoryProvider);
  }
}
