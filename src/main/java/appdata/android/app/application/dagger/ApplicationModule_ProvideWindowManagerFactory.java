/*
 * Hands out the module's WindowManager through provideWindowManager, which needs no injected
 * inputs.
 */
package appdata.android.app.application.dagger;

import android.view.WindowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWindowManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WindowManager get() {
    // Each get() asks the module again, with nothing kept in this class. A null WindowManager
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideWindowManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WindowManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideWindowManagerFactory(module);
  }
}
