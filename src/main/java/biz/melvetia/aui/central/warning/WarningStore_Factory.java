/*
 * Dependency-injection factory that builds a new WarningStore on each get call, taking the
 * environment state and both dispatchers from providers. The primary and secondary dispatcher
 * arguments come from two separate get calls on one provider. Whether they are the same instance
 * therefore depends on how that provider is scoped.
 */
package biz.melvetia.aui.central.warning;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningStore_Factory implements Factory<WarningStore> {
  private final Provider<EnvironmentStore.State> envProvider;
  private final Provider<Dispatcher> primDispatcherAndSecDispatcherProvider;

  public WarningStore_Factory(Provider<EnvironmentStore.State> envProvider, Provider<Dispatcher> primDispatcherAndSecDispatcherProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert envProvider != null;
    this.envProvider = envProvider;
    assert primDispatcherAndSecDispatcherProvider != null;
    this.primDispatcherAndSecDispatcherProvider = primDispatcherAndSecDispatcherProvider;
  }

  @Override public WarningStore get() {  
    return new WarningStore(envProvider.get(), primDispatcherAndSecDispatcherProvider.get(), primDispatcherAndSecDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<WarningStore> create(Provider<EnvironmentStore.State> envProvider, Provider<Dispatcher> primDispatcherAndSecDispatcherProvider) {  
    return new WarningStore_Factory(envProvider, primDispatcherAndSecDispatcherProvider);
  }
}
