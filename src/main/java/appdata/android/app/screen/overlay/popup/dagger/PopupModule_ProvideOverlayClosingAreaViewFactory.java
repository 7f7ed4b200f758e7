/*
 * Finds the closing-area OverlayImageView by passing the container ViewGroup from the layout
 * provider to PopupModule.provideOverlayClosingAreaView, and rejects a null result.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.view.ViewGroup;

import appdata.android.app.widget.OverlayImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_ProvideOverlayClosingAreaViewFactory
    implements Factory<OverlayImageView> {
  private final PopupModule module;
  private final Provider<ViewGroup> closingAreaLayoutProvider;

  public PopupModule_ProvideOverlayClosingAreaViewFactory(
      PopupModule module, Provider<ViewGroup> closingAreaLayoutProvider) {
    assert module != null;
    this.module = module;
    assert closingAreaLayoutProvider != null;
    this.closingAreaLayoutProvider = closingAreaLayoutProvider;
  }

  @Override
  public OverlayImageView get() {
    // If the id lookup returns null, checkNotNull throws here, so a layout without the image fails
    // when the view is first requested rather than when it is later used.
    return Preconditions.checkNotNull(
        module.provideOverlayClosingAreaView(closingAreaLayoutProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayImageView> create(
      PopupModule module, Provider<ViewGroup> closingAreaLayoutProvider) {
    return new PopupModule_ProvideOverlayClosingAreaViewFactory(module, closingAreaLayoutProvider);
  }
}
