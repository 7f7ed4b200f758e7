/*
 * Supplies the SDK initialize actor by passing an application Context and a Dispatcher, each taken
 * from its own provider, to the module's provideFacebookSdkInitializeActor. A null actor throws a
 * NullPointerException.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookSdkInitializeActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideFacebookSdkInitializeActorFactory implements Factory<FacebookSdkInitializeActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideFacebookSdkInitializeActorFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dProvider = dProvider;
  }

  @Override
  public FacebookSdkInitializeActor get() {
    // The arguments are evaluated left to right: the context provider is called first, then the
    // dispatcher provider, and only then the module.
    return Preconditions.checkNotNull(module.provideFacebookSdkInitializeActor(appContextProvider.get(), dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookSdkInitializeActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideFacebookSdkInitializeActorFactory(module, appContextProvider, dProvider);
  }
}
