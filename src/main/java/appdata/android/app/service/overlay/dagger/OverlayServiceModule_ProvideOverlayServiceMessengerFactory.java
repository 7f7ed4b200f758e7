/*
 * Supplies OverlayServiceMessenger from OverlayServiceModule.provideOverlayServiceMessenger with
 * no inputs, so it sits at the root of the messenger chain.
 */
package appdata.android.app.service.overlay.dagger;

import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayServiceModule_ProvideOverlayServiceMessengerFactory
    implements Factory<OverlayServiceMessenger> {
  private final OverlayServiceModule module;

  public OverlayServiceModule_ProvideOverlayServiceMessengerFactory(
      OverlayServiceModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Scoped by the component, so this runs at most once and its result is shared by the Messenger,
   * Overlay and service.
   */
  @Override
  public OverlayServiceMessenger get() {
    return Preconditions.checkNotNull(
        module.provideOverlayServiceMessenger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayServiceMessenger> create(OverlayServiceModule module) {
    return new OverlayServiceModule_ProvideOverlayServiceMessengerFactory(module);
  }
}
