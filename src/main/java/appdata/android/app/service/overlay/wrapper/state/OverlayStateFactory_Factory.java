/*
 * Dagger factory for OverlayStateFactory. Each get call reads the bus, overlay and context from
 * their providers and builds a new instance from them. The static create method wraps the three
 * providers in this factory.
 */
package appdata.android.app.service.overlay.wrapper.state;

import android.content.Context;

import appdata.android.app.UiBus;
import appdata.android.app.service.overlay.wrapper.Overlay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverlayStateFactory_Factory implements Factory<OverlayStateFactory> {
  private final Provider<UiBus> busProvider;
  private final Provider<Overlay> overlayProvider;
  private final Provider<Context> contextProvider;

  public OverlayStateFactory_Factory(
      Provider<UiBus> busProvider,
      Provider<Overlay> overlayProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails when get dereferences it.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OverlayStateFactory get() {
    return new OverlayStateFactory(
        busProvider.get(), overlayProvider.get(), contextProvider.get());
  }

  public static Factory<OverlayStateFactory> create(
      Provider<UiBus> busProvider,
      Provider<Overlay> overlayProvider,
      Provider<Context> contextProvider) {
    return new OverlayStateFactory_Factory(busProvider, overlayProvider, contextProvider);
  }
}
