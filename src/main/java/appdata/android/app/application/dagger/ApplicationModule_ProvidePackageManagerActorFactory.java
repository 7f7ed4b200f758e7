/*
 * Builds a PackageManagerActor from four injected inputs: a Dispatcher, a LogEventFactory, a
 * Context and SharedPreferences. get() reads each from its provider and forwards them to the
 * module's providePackageManagerActor.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import appdata.android.api.model.logevent.LogEventFactory;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.PackageManagerActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvidePackageManagerActorFactory implements Factory<PackageManagerActor> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;
  private final Provider<Context> contextProvider;
  /**
   * All four providers are stored unresolved and none is called until get(), so constructing the
   * factory does not touch the bindings behind them.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvidePackageManagerActorFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<LogEventFactory> logEventFactoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.logEventFactoryProvider = logEventFactoryProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PackageManagerActor get() {
    // Arguments are evaluated left to right, so the providers are queried in field order,
    // Dispatcher first and SharedPreferences last. If any provider throws, the module is not
    // called. A null actor throws NullPointerException.
    return Preconditions.checkNotNull(module.providePackageManagerActor(dProvider.get(), logEventFactoryProvider.get(), contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageManagerActor> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<LogEventFactory> logEventFactoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvidePackageManagerActorFactory(module, dProvider, logEventFactoryProvider, contextProvider, sharedPreferencesProvider);
  }
}
