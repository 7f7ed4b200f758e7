/*
 * Supplies the PersistenceLayer<Boolean, String> returned by the module's
 * provideOfflineAppsDatabasePersistenceLayer, which takes no arguments.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.persistence.PersistenceLayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOfflineAppsDatabasePersistenceLayerFactory implements Factory<PersistenceLayer<Boolean, String>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOfflineAppsDatabasePersistenceLayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PersistenceLayer<Boolean, String> get() {
    // It shares its type with the other Boolean, String layers, so a consumer gets this one only
    // when wired to this factory. A null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOfflineAppsDatabasePersistenceLayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistenceLayer<Boolean, String>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOfflineAppsDatabasePersistenceLayerFactory(module);
  }
}
