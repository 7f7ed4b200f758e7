/*
 * Supplies a PersistenceLayer<Boolean, String> to the injector. Each get() pulls a Context from
 * contextProvider, hands it to the module's provideFilesystemPersistenceLayer and rejects a null
 * result.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import appdata.android.app.persistence.PersistenceLayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideFilesystemPersistenceLayerFactory implements Factory<PersistenceLayer<Boolean, String>> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFilesystemPersistenceLayerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistenceLayer<Boolean, String> get() {
    // The Context is fetched again on every call. A null from the module throws
    // NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(module.provideFilesystemPersistenceLayer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistenceLayer<Boolean, String>> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFilesystemPersistenceLayerFactory(module, contextProvider);
  }
}
