/*
 * Supplies the PersistenceLayer<Integer, String> built by the module's
 * provideLastTariffsDatabasePersistenceLayer. Its type arguments differ from the Boolean, String
 * layers that the other persistence factories in this package return.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.persistence.PersistenceLayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLastTariffsDatabasePersistenceLayerFactory implements Factory<PersistenceLayer<Integer, String>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLastTariffsDatabasePersistenceLayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PersistenceLayer<Integer, String> get() {
    // Each call asks the module again, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLastTariffsDatabasePersistenceLayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistenceLayer<Integer, String>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLastTariffsDatabasePersistenceLayerFactory(module);
  }
}
