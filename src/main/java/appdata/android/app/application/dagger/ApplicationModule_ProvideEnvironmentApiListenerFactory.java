/*
 * Makes a new call to ApplicationModule.provideEnvironmentApiListener for each get(), feeding it
 * the Dispatcher from the stored provider; the factory holds no instance itself.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentApiListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEnvironmentApiListenerFactory implements Factory<EnvironmentApiListener> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  
  public ApplicationModule_ProvideEnvironmentApiListenerFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {  
    assert module != null;
    this.module = module;
    assert dProvider != null;
    this.dProvider = dProvider;
  }

  @Override
  public EnvironmentApiListener get() {  
    // Fails with NullPointerException and the message below when the module method yields null.
    return Preconditions.checkNotNull(
        module.provideEnvironmentApiListener(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static Factory<EnvironmentApiListener> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideEnvironmentApiListenerFactory(module, dProvider);
  }
}
