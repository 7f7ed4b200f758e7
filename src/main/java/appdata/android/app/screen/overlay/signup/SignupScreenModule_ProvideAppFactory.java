package appdata.android.app.screen.overlay.signup;

import appdata.android.api.model.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupScreenModule_ProvideAppFactory implements Factory<App> {
  private final SignupScreenModule module;

  public SignupScreenModule_ProvideAppFactory(SignupScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(SignupScreenModule module) {
    return new SignupScreenModule_ProvideAppFactory(module);
  }
}
