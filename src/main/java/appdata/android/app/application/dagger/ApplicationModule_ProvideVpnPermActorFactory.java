/*
 * Builds a VpnPermissionActor by passing a Context and a Dispatcher, from appContextProvider and
 * dispatcherProvider, to the module's provideVpnPermActor.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.VpnPermissionActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideVpnPermActorFactory implements Factory<VpnPermissionActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  /**
   * Here the Context comes first and the Dispatcher second, the reverse of the TocDataStore
   * factory. The constructor, get() and create all follow this order.
   */
  private final Provider<Dispatcher> dispatcherProvider;

  public ApplicationModule_ProvideVpnPermActorFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<Dispatcher> dispatcherProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VpnPermissionActor get() {
    // Arguments are evaluated left to right, so the Context provider runs before the Dispatcher
    // provider. A null actor throws NullPointerException.
    return Preconditions.checkNotNull(module.provideVpnPermActor(appContextProvider.get(), dispatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VpnPermissionActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<Dispatcher> dispatcherProvider) {
    return new ApplicationModule_ProvideVpnPermActorFactory(module, appContextProvider, dispatcherProvider);
  }
}
