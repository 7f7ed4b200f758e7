/*
 * Supplies the window layout params for the popup bubble: get() first obtains the bubble view from
 * its provider, then hands it to PopupModule.provideOverlayPopupBubbleLayoutParams. A null result
 * becomes a NullPointerException.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.view.WindowManager;

import appdata.android.app.widget.OverlayImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_ProvideOverlayPopupBubbleLayoutParamsFactory implements Factory<WindowManager.LayoutParams> {
  private final PopupModule module;
  private final Provider<OverlayImageView> popupBubbleViewProvider;

  public PopupModule_ProvideOverlayPopupBubbleLayoutParamsFactory(PopupModule module, Provider<OverlayImageView> popupBubbleViewProvider) {  
    // Checked only when assertions are enabled; with them off, a null is kept until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert popupBubbleViewProvider != null;
    this.popupBubbleViewProvider = popupBubbleViewProvider;
  }

  @Override
  public WindowManager.LayoutParams get() {  
    // The view provider is queried before the module method runs, and this happens on every call,
    // so the params are derived from whatever view that provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideOverlayPopupBubbleLayoutParams(popupBubbleViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  /**
   * Same as calling the constructor with these arguments.
   */
  public static Factory<WindowManager.LayoutParams> create(PopupModule module, Provider<OverlayImageView> popupBubbleViewProvider) {  
    return new PopupModule_ProvideOverlayPopupBubbleLayoutParamsFactory(module, popupBubbleViewProvider); 
  }
}
