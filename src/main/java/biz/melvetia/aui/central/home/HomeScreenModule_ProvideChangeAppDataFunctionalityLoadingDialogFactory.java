/*
 * Turns the module's loading-dialog method into a Provider. It holds the module plus providers for
 * the activity and the progress-wheel layout. Each get() pulls one value from each provider and
 * passes them to the module, so the call builds a new Dialog. Arguments are checked only by
 * assertions.
 */
package biz.melvetia.aui.central.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeScreenModule_ProvideChangeAppDataFunctionalityLoadingDialogFactory
    implements Factory<Dialog> {
  private final HomeScreenModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<ViewGroup> progressWheelLayoutProvider;

  public HomeScreenModule_ProvideChangeAppDataFunctionalityLoadingDialogFactory(
      HomeScreenModule module,
      Provider<Activity> activityProvider,
      Provider<ViewGroup> progressWheelLayoutProvider) {
    // Assertions run only when enabled, so a null argument may instead surface later as a failure
    // inside get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert progressWheelLayoutProvider != null;
    this.progressWheelLayoutProvider = progressWheelLayoutProvider;
  }

  @Override
  public Dialog get() {
    // A null dialog from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideChangeAppDataFunctionalityLoadingDialog(
            activityProvider.get(), progressWheelLayoutProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dialog> create(
      HomeScreenModule module,
      Provider<Activity> activityProvider,
      Provider<ViewGroup> progressWheelLayoutProvider) {
    return new HomeScreenModule_ProvideChangeAppDataFunctionalityLoadingDialogFactory(
        module, activityProvider, progressWheelLayoutProvider);
  }
}
