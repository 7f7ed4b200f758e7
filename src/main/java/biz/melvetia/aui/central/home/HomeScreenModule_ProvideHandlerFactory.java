package biz.melvetia.aui.central.home;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the module's handler method into a Provider. Each get() returns the new Handler the module
 * builds, and a null result throws.
 */
public final class HomeScreenModule_ProvideHandlerFactory implements Factory<Handler> {
  private final HomeScreenModule module;

  public HomeScreenModule_ProvideHandlerFactory(HomeScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(HomeScreenModule module) {
    return new HomeScreenModule_ProvideHandlerFactory(module);
  }
}
