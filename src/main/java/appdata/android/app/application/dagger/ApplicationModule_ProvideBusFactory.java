/*
 * Supplies the UiBus by calling the module's provideBus on each get and rejects a null result with
 * a NullPointerException. Whether callers share one bus depends on the module, since this factory
 * caches nothing.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.UiBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBusFactory implements Factory<UiBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UiBus get() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UiBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBusFactory(module);
  }
}
