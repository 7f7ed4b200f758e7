/*
 * Supplies an Activity by calling the overlay module's provideActivity on every get, with no
 * caching here; a null result makes Preconditions.checkNotNull throw a NullPointerException with
 * the message shown.
 */
package appdata.android.app.activity.overlay.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final OverlayActivityModule module;

  public OverlayActivityModule_ProvideActivityFactory(OverlayActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is accepted and
    // fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(OverlayActivityModule module) {
    return new OverlayActivityModule_ProvideActivityFactory(module);
  }
}
