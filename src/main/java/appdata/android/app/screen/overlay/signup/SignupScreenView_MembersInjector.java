/*
 * Fills SignupScreenView's three injected fields from providers. The component creates one
 * instance with its providers, and injectMembers reads each provider once per call, assigning the
 * response factory, the App and the Dispatcher. The static inject methods each set a single field
 * from a given provider.
 */
package appdata.android.app.screen.overlay.signup;

import appdata.android.api.model.App;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupScreenView_MembersInjector implements MembersInjector<SignupScreenView> {
  private final Provider<OverlayActivityUserResponseFactory> overlayActivityUserResponseFactoryProvider;
  private final Provider<App> appProvider;
  private final Provider<Dispatcher> dispatcherProvider;

  public SignupScreenView_MembersInjector(Provider<OverlayActivityUserResponseFactory> overlayActivityUserResponseFactoryProvider, Provider<App> appProvider, Provider<Dispatcher> dispatcherProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert overlayActivityUserResponseFactoryProvider != null;
    this.overlayActivityUserResponseFactoryProvider = overlayActivityUserResponseFactoryProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SignupScreenView> create(Provider<OverlayActivityUserResponseFactory> overlayActivityUserResponseFactoryProvider, Provider<App> appProvider, Provider<Dispatcher> dispatcherProvider) {  
    return new SignupScreenView_MembersInjector(overlayActivityUserResponseFactoryProvider, appProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(SignupScreenView instance) {  
    // A null view is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a shared or a new object depends on the provider. The component passes
    // scoped providers for the first two fields, so repeated injections from one component receive
    // the same factory and App.
    instance.overlayActivityUserResponseFactory = overlayActivityUserResponseFactoryProvider.get();
    instance.app = appProvider.get();
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectOverlayActivityUserResponseFactory(SignupScreenView instance, Provider<OverlayActivityUserResponseFactory> overlayActivityUserResponseFactoryProvider) {  
    instance.overlayActivityUserResponseFactory = overlayActivityUserResponseFactoryProvider.get();
  }

  public static void injectApp(SignupScreenView instance, Provider<App> appProvider) {  
    instance.app = appProvider.get();
  }

  public static void injectDispatcher(SignupScreenView instance, Provider<Dispatcher> dispatcherProvider) {  
    instance.dispatcher = dispatcherProvider.get();
  }
}
