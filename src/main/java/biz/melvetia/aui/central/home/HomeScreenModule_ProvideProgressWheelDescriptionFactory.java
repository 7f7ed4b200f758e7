package biz.melvetia.aui.central.home;

import android.view.ViewGroup;
import android.widget.TextView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the module's description lookup into a Provider. Each get() fetches the layout from its
 * provider and asks the module for the description TextView in it. A missing view fails here as a
 * NullPointerException, not later at use.
 */
public final class HomeScreenModule_ProvideProgressWheelDescriptionFactory
    implements Factory<TextView> {
  private final HomeScreenModule module;

  private final Provider<ViewGroup> progressWheelLayoutProvider;

  public HomeScreenModule_ProvideProgressWheelDescriptionFactory(
      HomeScreenModule module, Provider<ViewGroup> progressWheelLayoutProvider) {
    // Assertions guard these arguments only when enabled.
    assert module != null;
    this.module = module;
    assert progressWheelLayoutProvider != null;
    this.progressWheelLayoutProvider = progressWheelLayoutProvider;
  }

  @Override
  public TextView get() {
    return Preconditions.checkNotNull(
        module.provideProgressWheelDescription(progressWheelLayoutProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextView> create(
      HomeScreenModule module, Provider<ViewGroup> progressWheelLayoutProvider) {
    return new HomeScreenModule_ProvideProgressWheelDescriptionFactory(
        module, progressWheelLayoutProvider);
  }
}
