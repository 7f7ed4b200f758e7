/*
 * Builds the injector for SignupScreenView. A Builder collects a SignupScreenModule and an
 * OverlayActivityComponent, and build checks that both are set. initialize then wires them into
 * three providers, which a members injector uses to fill the view's fields in injectScreen. The
 * response factory and the App come from the module, while the Dispatcher is taken from the
 * activity component.
 */
package appdata.android.app.screen.overlay.signup;

import appdata.android.api.model.App;
import appdata.android.app.activity.overlay.dagger.OverlayActivityComponent;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSignupScreenComponent implements SignupScreenComponent {
  private Provider<App> provideAppProvider;
  private Provider<OverlayActivityUserResponseFactory> overlayUserResponseFactoryProvider;
  private Provider<Dispatcher> dispatcherProvider;
  private MembersInjector<SignupScreenView> signupScreenViewMembersInjector;

  private DaggerSignupScreenComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Wrapping in ScopedProvider makes each component hand out one cached instance, matching the
    // @SignupScreenScope on the module's methods. Without it, each injection would call the module
    // again and get a new response factory.
    this.overlayUserResponseFactoryProvider = ScopedProvider.create(SignupScreenModule_OverlayUserResponseFactoryFactory.create(builder.signupScreenModule));
    this.provideAppProvider = ScopedProvider.create(SignupScreenModule_ProvideAppFactory.create(builder.signupScreenModule));
    // The Dispatcher is not cached here. Each get asks the activity component again and fails with
    // NullPointerException if that returns null.
    this.dispatcherProvider = new Factory<Dispatcher>(){
      private final OverlayActivityComponent overlayActivityComponent = builder.overlayActivityComponent;
      
      @Override
      public Dispatcher get() {
      return Preconditions.checkNotNull(
        overlayActivityComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The injector is built last because it captures the three providers assigned above.
    this.signupScreenViewMembersInjector = SignupScreenView_MembersInjector.create(overlayUserResponseFactoryProvider, provideAppProvider, dispatcherProvider);
  }

  @Override
  public SignupScreenView injectScreen(SignupScreenView signupScreenView) {
    signupScreenViewMembersInjector.injectMembers(signupScreenView);
    return signupScreenView;
  }

  public static final class Builder {
    private SignupScreenModule signupScreenModule;
    private OverlayActivityComponent overlayActivityComponent;
  
    private Builder() {  
    }
  
    /**
     * Both inputs are mandatory. A missing one fails here with an IllegalStateException naming the
     * absent type, rather than later during injection.
     */
    public SignupScreenComponent build() {
      if (signupScreenModule == null) {
        throw new IllegalStateException(SignupScreenModule.class.getCanonicalName() + " must be set");
      }
      if (overlayActivityComponent == null) {
        throw new IllegalStateException(OverlayActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignupScreenComponent(this);
    }
  
    public Builder signupScreenModule(SignupScreenModule signupScreenModule) {
      this.signupScreenModule = Preconditions.checkNotNull(signupScreenModule);
      return this;
    }
  
    public Builder overlayActivityComponent(OverlayActivityComponent overlayActivityComponent) {
      this.overlayActivityComponent = Preconditions.checkNotNull(overlayActivityComponent);
      return this;
    }
  }
}
