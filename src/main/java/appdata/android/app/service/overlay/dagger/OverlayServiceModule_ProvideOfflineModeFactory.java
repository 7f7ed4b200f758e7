/*
 * Supplies OfflineMode by fetching a Context from its provider and passing it to
 * OverlayServiceModule.provideOfflineMode. Wrapped in a ScopedProvider by the component, so one
 * OfflineMode is shared.
 */
package appdata.android.app.service.overlay.dagger;

import android.content.Context;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvideOfflineModeFactory implements Factory<OfflineMode> {
  private final OverlayServiceModule module;
  private final Provider<Context> contextProvider;

  public OverlayServiceModule_ProvideOfflineModeFactory(
      OverlayServiceModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches the Context again and asks the module for a new OfflineMode; only the
   * surrounding ScopedProvider makes it a single instance.
   */
  @Override
  public OfflineMode get() {
    return Preconditions.checkNotNull(
        module.provideOfflineMode(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineMode> create(
      OverlayServiceModule module, Provider<Context> contextProvider) {
    return new OverlayServiceModule_ProvideOfflineModeFactory(module, contextProvider);
  }
}
