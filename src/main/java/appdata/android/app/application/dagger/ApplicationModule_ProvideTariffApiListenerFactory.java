/*
 * Builds a TariffApiListener by giving the Dispatcher from dProvider to the module's
 * provideTariffApiListener.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.TariffApiListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideTariffApiListenerFactory implements Factory<TariffApiListener> {
  private final ApplicationModule module;
  /**
   * Dereferenced only inside get(), so the Dispatcher binding need not be resolvable until a
   * TariffApiListener is requested.
   */
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideTariffApiListenerFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public TariffApiListener get() {
    // A null listener from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTariffApiListener(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TariffApiListener> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideTariffApiListenerFactory(module, dProvider);
  }
}
