/*
 * Adapts OverlayActivityModule.provideTalkToOverlayService to the Factory interface. Every get
 * calls the module method anew, which builds a fresh TalkToOverlayService, so one shared instance
 * per component comes only from the ScopedProvider wrapping it.
 */
package appdata.android.app.activity.overlay.dagger;

import appdata.android.app.service.overlay.messaging.TalkToService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayActivityModule_ProvideTalkToOverlayServiceFactory
    implements Factory<TalkToService> {
  private final OverlayActivityModule module;

  public OverlayActivityModule_ProvideTalkToOverlayServiceFactory(OverlayActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TalkToService get() {
    // A null result fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTalkToOverlayService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalkToService> create(OverlayActivityModule module) {
    return new OverlayActivityModule_ProvideTalkToOverlayServiceFactory(module);
  }
}
