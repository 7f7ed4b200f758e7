/*
 * Returns the result of ApplicationModule.provideDispatcher on each get(), with no dependencies
 * and no caching of its own.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final ApplicationModule module;
  
  public ApplicationModule_ProvideDispatcherFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Dispatcher get() {  
    // Rejects a null Dispatcher from the module with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dispatcher> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDispatcherFactory(module);
  }
}
