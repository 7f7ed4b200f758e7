/*
 * Builds a TutorialStore by handing the Dispatcher from dProvider to the module's
 * provideTutorialStore.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.TutorialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideTutorialStoreFactory implements Factory<TutorialStore> {
  private final ApplicationModule module;
  /**
   * Resolved only in get(), so the factory can be constructed before any Dispatcher is requested.
   */
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideTutorialStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public TutorialStore get() {
    // Every call delegates to the module afresh. A null store from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideTutorialStore(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorialStore> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideTutorialStoreFactory(module, dProvider);
  }
}
