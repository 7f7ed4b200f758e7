/*
 * Fills the activity's two package-visible @Inject fields from providers held since construction.
 * injectMembers takes one instance from each provider per call and throws NullPointerException for
 * a null target, while the static helpers set a single field from a given provider.
 */
package biz.melvetia.aui.central;

import appdata.android.api.model.logevent.LogEventFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnPermissionActivity_MembersInjector implements MembersInjector<VpnPermissionActivity> {
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;

  public VpnPermissionActivity_MembersInjector(Provider<Dispatcher> dispatcherProvider, Provider<LogEventFactory> logEventFactoryProvider) {
    // Java runs these asserts only when assertions are enabled, so a null provider usually shows
    // up later as a NullPointerException in injectMembers.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert logEventFactoryProvider != null;
    this.logEventFactoryProvider = logEventFactoryProvider;
  }

  public static MembersInjector<VpnPermissionActivity> create(Provider<Dispatcher> dispatcherProvider, Provider<LogEventFactory> logEventFactoryProvider) {
    return new VpnPermissionActivity_MembersInjector(dispatcherProvider, logEventFactoryProvider);
  }

  @Override
  public void injectMembers(VpnPermissionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatcher = dispatcherProvider.get();
    instance.logEventFactory = logEventFactoryProvider.get();
  }

  public static void injectDispatcher(VpnPermissionActivity instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectLogEventFactory(VpnPermissionActivity instance, Provider<LogEventFactory> logEventFactoryProvider) {
    instance.logEventFactory = logEventFactoryProvider.get();
  }
}
