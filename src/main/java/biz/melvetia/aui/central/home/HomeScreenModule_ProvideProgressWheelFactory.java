package biz.melvetia.aui.central.home;

import android.view.ViewGroup;

import appdata.android.app.widget.progresswheel.ProgressWheel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the module's progress-wheel lookup into a Provider. Each get() fetches the layout and asks
 * the module for the ProgressWheel found inside it. A layout without that id yields null, which
 * the check turns into a NullPointerException.
 */
public final class HomeScreenModule_ProvideProgressWheelFactory
    implements Factory<ProgressWheel> {
  private final HomeScreenModule module;

  private final Provider<ViewGroup> activationProgressWheelLayoutProvider;

  public HomeScreenModule_ProvideProgressWheelFactory(
      HomeScreenModule module, Provider<ViewGroup> activationProgressWheelLayoutProvider) {
    // Assertions guard these arguments only when enabled; otherwise nulls surface in get().
    assert module != null;
    this.module = module;
    assert activationProgressWheelLayoutProvider != null;
    this.activationProgressWheelLayoutProvider = activationProgressWheelLayoutProvider;
  }

  @Override
  public ProgressWheel get() {
    return Preconditions.checkNotNull(
        module.provideProgressWheel(activationProgressWheelLayoutProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgressWheel> create(
      HomeScreenModule module, Provider<ViewGroup> activationProgressWheelLayoutProvider) {
    return new HomeScreenModule_ProvideProgressWheelFactory(
        module, activationProgressWheelLayoutProvider);
  }
}
