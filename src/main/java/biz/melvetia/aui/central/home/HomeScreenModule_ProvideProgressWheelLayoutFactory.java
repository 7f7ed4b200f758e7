package biz.melvetia.aui.central.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the module's layout inflation into a Provider. Each get() takes an inflater from its
 * provider and returns a freshly inflated progress-wheel layout. A null result from the module is
 * rejected with a NullPointerException.
 */
public final class HomeScreenModule_ProvideProgressWheelLayoutFactory
    implements Factory<ViewGroup> {
  private final HomeScreenModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public HomeScreenModule_ProvideProgressWheelLayoutFactory(
      HomeScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    // Assertions guard these arguments only when enabled.
    assert module != null;
    this.module = module;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public ViewGroup get() {
    return Preconditions.checkNotNull(
        module.provideProgressWheelLayout(inflaterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewGroup> create(
      HomeScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    return new HomeScreenModule_ProvideProgressWheelLayoutFactory(module, inflaterProvider);
  }
}
