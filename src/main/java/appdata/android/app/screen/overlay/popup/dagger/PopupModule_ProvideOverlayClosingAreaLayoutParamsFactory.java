/*
 * Builds the closing-area window LayoutParams by asking the view provider for the OverlayImageView
 * and handing it to PopupModule.provideOverlayClosingAreaLayoutParams; a null result becomes a
 * NullPointerException.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.view.WindowManager;

import appdata.android.app.widget.OverlayImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_ProvideOverlayClosingAreaLayoutParamsFactory
    implements Factory<WindowManager.LayoutParams> {
  private final PopupModule module;
  private final Provider<OverlayImageView> closingAreaViewProvider;

  public PopupModule_ProvideOverlayClosingAreaLayoutParamsFactory(
      PopupModule module, Provider<OverlayImageView> closingAreaViewProvider) {
    assert module != null;
    this.module = module;
    assert closingAreaViewProvider != null;
    this.closingAreaViewProvider = closingAreaViewProvider;
  }

  @Override
  public WindowManager.LayoutParams get() {
    // With the providers DaggerPopupComponent passes in, the first get() here pulls the view,
    // which pulls the inflated layout; later calls reuse those scoped objects while this factory
    // still builds new params.
    return Preconditions.checkNotNull(
        module.provideOverlayClosingAreaLayoutParams(closingAreaViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WindowManager.LayoutParams> create(
      PopupModule module, Provider<OverlayImageView> closingAreaViewProvider) {
    return new PopupModule_ProvideOverlayClosingAreaLayoutParamsFactory(
        module, closingAreaViewProvider);
  }
}
