/*
 * Supplies OverlayStateFactory by resolving a UiBus, the Overlay and a Context from three
 * providers and passing them to OverlayServiceModule.provideOverlayStateFactory. The Overlay
 * provider is scoped, so this factory ends up holding the same Overlay the service receives.
 */
package appdata.android.app.service.overlay.dagger;

import android.content.Context;

import appdata.android.app.UiBus;
import appdata.android.app.service.overlay.wrapper.Overlay;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvideOverlayStateFactoryFactory
    implements Factory<OverlayStateFactory> {
  private final OverlayServiceModule module;
  private final Provider<UiBus> busProvider;
  private final Provider<Overlay> overlayProvider;
  private final Provider<Context> contextProvider;

  /**
   * Stores the module and three providers; nothing is resolved until get(), so building this
   * factory does not create an Overlay.
   */
  public OverlayServiceModule_ProvideOverlayStateFactoryFactory(
      OverlayServiceModule module,
      Provider<UiBus> busProvider,
      Provider<Overlay> overlayProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are resolved left to right as Java evaluates arguments: bus, then Overlay, then
   * Context; if building the Overlay throws, the module method is never called.
   */
  @Override
  public OverlayStateFactory get() {
    return Preconditions.checkNotNull(
        module.provideOverlayStateFactory(
            busProvider.get(), overlayProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayStateFactory> create(
      OverlayServiceModule module,
      Provider<UiBus> busProvider,
      Provider<Overlay> overlayProvider,
      Provider<Context> contextProvider) {
    return new OverlayServiceModule_ProvideOverlayStateFactoryFactory(
        module, busProvider, overlayProvider, contextProvider);
  }
}
