/*
 * Fills DebugDialog's primDispatcher field with the value from a Dispatcher provider, either
 * through an instance built by create or through the static injectPrimDispatcher.
 */
package biz.melvetia.aui.central.header.debug;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugDialog_MembersInjector implements
        MembersInjector<DebugDialog> {
  private final Provider<Dispatcher> primDispatcherProvider;

  public DebugDialog_MembersInjector(Provider<Dispatcher> primDispatcherProvider) {
    assert primDispatcherProvider != null;
    this.primDispatcherProvider = primDispatcherProvider;
  }

  @Override
  public void injectMembers(DebugDialog instance) {
    // A null target fails at once with NullPointerException; each call asks the provider again, so
    // whether the Dispatcher is shared depends on that provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.primDispatcher = primDispatcherProvider.get();
  }

  public static MembersInjector<DebugDialog> create(
      Provider<Dispatcher> primDispatcherProvider) {
    return new DebugDialog_MembersInjector(primDispatcherProvider);
  }

  public static void injectPrimDispatcher(
      DebugDialog instance, Provider<Dispatcher> primDispatcherProvider) {
    instance.primDispatcher = primDispatcherProvider.get();
  }
}
