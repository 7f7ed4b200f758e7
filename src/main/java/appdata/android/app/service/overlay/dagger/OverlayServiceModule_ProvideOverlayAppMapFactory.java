/*
 * Supplies OverlayAppMap from OverlayServiceModule.provideOverlayAppMap, with no other inputs from
 * the graph.
 */
package appdata.android.app.service.overlay.dagger;

import appdata.android.app.service.overlay.OverlayAppMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayServiceModule_ProvideOverlayAppMapFactory
    implements Factory<OverlayAppMap> {
  private final OverlayServiceModule module;

  public OverlayServiceModule_ProvideOverlayAppMapFactory(OverlayServiceModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the module's result unchanged unless it is null, which throws a NullPointerException
   * with this message.
   */
  @Override
  public OverlayAppMap get() {
    return Preconditions.checkNotNull(
        module.provideOverlayAppMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayAppMap> create(OverlayServiceModule module) {
    return new OverlayServiceModule_ProvideOverlayAppMapFactory(module);
  }
}
