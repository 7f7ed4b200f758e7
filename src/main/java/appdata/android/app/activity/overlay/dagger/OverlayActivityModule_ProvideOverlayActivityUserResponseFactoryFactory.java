/*
 * Adapts OverlayActivityModule.provideOverlayActivityUserResponseFactory to the Factory interface
 * so the component can wrap it in ScopedProvider. It keeps the module it was given and calls the
 * module method on every get, so caching comes only from that wrapper.
 */
package appdata.android.app.activity.overlay.dagger;

import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayActivityModule_ProvideOverlayActivityUserResponseFactoryFactory
    implements Factory<OverlayActivityUserResponseFactory> {
  private final OverlayActivityModule module;

  public OverlayActivityModule_ProvideOverlayActivityUserResponseFactoryFactory(
      OverlayActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OverlayActivityUserResponseFactory get() {
    // A null result from the module method fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOverlayActivityUserResponseFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayActivityUserResponseFactory> create(OverlayActivityModule module) {
    return new OverlayActivityModule_ProvideOverlayActivityUserResponseFactoryFactory(module);
  }
}
