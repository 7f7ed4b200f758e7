/*
 * Supplies EventApiListener instances by calling ApplicationModule.provideApiListener with a
 * Dispatcher taken from the stored provider on every get(), caching nothing itself.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EventApiListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiListenerFactory implements Factory<EventApiListener> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  
  public ApplicationModule_ProvideApiListenerFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {  
    assert module != null;
    this.module = module;
    assert dProvider != null;
    this.dProvider = dProvider;
  }

  @Override
  public EventApiListener get() {  
    // A null from the module method is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideApiListener(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<EventApiListener> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideApiListenerFactory(module, dProvider);
  }
}
