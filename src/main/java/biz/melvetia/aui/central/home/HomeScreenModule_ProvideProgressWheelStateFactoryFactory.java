package biz.melvetia.aui.central.home;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.app.widget.progresswheel.states.ProgressWheelStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the module's state-factory method into a Provider. Each get() fetches a ProgressWheel from
 * its provider and wraps it in a new ProgressWheelStateFactory through the module. A null result
 * is rejected with a NullPointerException.
 */
public final class HomeScreenModule_ProvideProgressWheelStateFactoryFactory
    implements Factory<ProgressWheelStateFactory> {
  private final HomeScreenModule module;

  private final Provider<ProgressWheel> progressWheelProvider;

  public HomeScreenModule_ProvideProgressWheelStateFactoryFactory(
      HomeScreenModule module, Provider<ProgressWheel> progressWheelProvider) {
    // With assertions disabled, a null provider is stored and fails only when get() is called.
    assert module != null;
    this.module = module;
    assert progressWheelProvider != null;
    this.progressWheelProvider = progressWheelProvider;
  }

  @Override
  public ProgressWheelStateFactory get() {
    return Preconditions.checkNotNull(
        module.provideProgressWheelStateFactory(progressWheelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgressWheelStateFactory> create(
      HomeScreenModule module, Provider<ProgressWheel> progressWheelProvider) {
    return new HomeScreenModule_ProvideProgressWheelStateFactoryFactory(
        module, progressWheelProvider);
  }
}
