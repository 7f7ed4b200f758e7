/*
 * Supplies OfflineModeStateFactory by resolving OfflineMode from its provider and passing it to
 * OverlayServiceModule.provideOfflineModeStateFactory. Since the OfflineMode provider is scoped,
 * the state factory and Overlay receive the same OfflineMode.
 */
package appdata.android.app.service.overlay.dagger;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvideOfflineModeStateFactoryFactory
    implements Factory<OfflineModeStateFactory> {
  private final OverlayServiceModule module;
  private final Provider<OfflineMode> offlineModeProvider;

  public OverlayServiceModule_ProvideOfflineModeStateFactoryFactory(
      OverlayServiceModule module, Provider<OfflineMode> offlineModeProvider) {
    assert module != null;
    this.module = module;
    assert offlineModeProvider != null;
    this.offlineModeProvider = offlineModeProvider;
  }

  /**
   * Calling this can trigger the OfflineMode provider to build the OfflineMode first, if no one
   * has requested it yet; a null result from the module raises a NullPointerException with this
   * message.
   */
  @Override
  public OfflineModeStateFactory get() {
    return Preconditions.checkNotNull(
        module.provideOfflineModeStateFactory(offlineModeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineModeStateFactory> create(
      OverlayServiceModule module, Provider<OfflineMode> offlineModeProvider) {
    return new OverlayServiceModule_ProvideOfflineModeStateFactoryFactory(
        module, offlineModeProvider);
  }
}
