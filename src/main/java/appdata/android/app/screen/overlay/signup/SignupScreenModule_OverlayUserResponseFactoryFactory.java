/*
 * Adapts SignupScreenModule.overlayUserResponseFactory to Dagger's Factory interface, so the
 * component can wrap it in a scoped provider.
 */
package appdata.android.app.screen.overlay.signup;

import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;

import dagger.internal.Factory;

public final class SignupScreenModule_OverlayUserResponseFactoryFactory implements Factory<OverlayActivityUserResponseFactory> {
  private final SignupScreenModule module;

  public SignupScreenModule_OverlayUserResponseFactoryFactory(SignupScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OverlayActivityUserResponseFactory get() {  
    // Each get calls the module anew. A null result is rejected with NullPointerException because
    // the binding is not marked @Nullable.
    OverlayActivityUserResponseFactory result = module.overlayUserResponseFactory();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OverlayActivityUserResponseFactory> create(SignupScreenModule module) {  
    return new SignupScreenModule_OverlayUserResponseFactoryFactory(module);
  }
}
