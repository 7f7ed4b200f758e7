/*
 * Supplies the android.os.Messenger by asking its provider for an OverlayServiceMessenger and
 * passing it to OverlayServiceModule.provideMessenger. The component wraps this factory in a
 * ScopedProvider, so get() normally runs once per component.
 */
package appdata.android.app.service.overlay.dagger;

import android.os.Messenger;

import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvideMessengerFactory implements Factory<Messenger> {
  private final OverlayServiceModule module;
  private final Provider<OverlayServiceMessenger> overlayServiceMessengerProvider;

  /**
   * The asserts only run when JVM assertions are on; otherwise a null here surfaces later as a
   * NullPointerException in get().
   */
  public OverlayServiceModule_ProvideMessengerFactory(
      OverlayServiceModule module,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider) {
    assert module != null;
    this.module = module;
    assert overlayServiceMessengerProvider != null;
    this.overlayServiceMessengerProvider = overlayServiceMessengerProvider;
  }

  /**
   * Resolves the messenger first, then calls the module, and throws a NullPointerException with
   * this message if the module returns null.
   */
  @Override
  public Messenger get() {
    return Preconditions.checkNotNull(
        module.provideMessenger(overlayServiceMessengerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it does nothing beyond calling the constructor.
   */
  public static Factory<Messenger> create(
      OverlayServiceModule module,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider) {
    return new OverlayServiceModule_ProvideMessengerFactory(
        module, overlayServiceMessengerProvider);
  }
}
