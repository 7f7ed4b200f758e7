/*
 * Hands out the module's LayoutInflater, calling provideLayoutInflater on each get() with no
 * dependencies of its own.
 */
package appdata.android.app.application.dagger;

import android.view.LayoutInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLayoutInflaterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    // A null from the module is turned into NullPointerException rather than being injected into a
    // non-nullable slot.
    return Preconditions.checkNotNull(module.provideLayoutInflater(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLayoutInflaterFactory(module);
  }
}
