/*
 * Assigns the six injected Popup fields from one provider each. injectMembers sets all of them in
 * one pass and rejects a null target, while the static inject methods each set a single field from
 * a given provider. Whether a field receives a shared or a fresh object depends on the provider
 * passed in, not on this class.
 */
package appdata.android.app.screen.overlay.popup;

import android.view.WindowManager;

import appdata.android.app.screen.overlay.popup.handler.PopupHandler;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.widget.OverlayImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Popup_MembersInjector implements MembersInjector<Popup> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again.
   */
  private final Provider<OverlayImageView> popupBubbleProvider;
  private final Provider<WindowManager.LayoutParams> popupBubbleLpProvider;
  private final Provider<OverlayImageView> closingAreaProvider;
  private final Provider<WindowManager.LayoutParams> closingAreaLpProvider;
  private final Provider<PopupState> stateProvider;
  private final Provider<PopupHandler> popupHandlerProvider;

  public Popup_MembersInjector(
      Provider<OverlayImageView> popupBubbleProvider,
      Provider<WindowManager.LayoutParams> popupBubbleLpProvider,
      Provider<OverlayImageView> closingAreaProvider,
      Provider<WindowManager.LayoutParams> closingAreaLpProvider,
      Provider<PopupState> stateProvider,
      Provider<PopupHandler> popupHandlerProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the failure
    // appears later as a NullPointerException in injectMembers.
    assert popupBubbleProvider != null;
    this.popupBubbleProvider = popupBubbleProvider;
    assert popupBubbleLpProvider != null;
    this.popupBubbleLpProvider = popupBubbleLpProvider;
    assert closingAreaProvider != null;
    this.closingAreaProvider = closingAreaProvider;
    assert closingAreaLpProvider != null;
    this.closingAreaLpProvider = closingAreaLpProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert popupHandlerProvider != null;
    this.popupHandlerProvider = popupHandlerProvider;
  }

  /**
   * Argument order must match the field roles: both views share the OverlayImageView type and both
   * layout params share the LayoutParams type, so swapping two of them still compiles but injects
   * the wrong object.
   */
  public static MembersInjector<Popup> create(
      Provider<OverlayImageView> popupBubbleProvider,
      Provider<WindowManager.LayoutParams> popupBubbleLpProvider,
      Provider<OverlayImageView> closingAreaProvider,
      Provider<WindowManager.LayoutParams> closingAreaLpProvider,
      Provider<PopupState> stateProvider,
      Provider<PopupHandler> popupHandlerProvider) {
    return new Popup_MembersInjector(
        popupBubbleProvider,
        popupBubbleLpProvider,
        closingAreaProvider,
        closingAreaLpProvider,
        stateProvider,
        popupHandlerProvider);
  }

  @Override
  public void injectMembers(Popup instance) {
    // Fails with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.popupBubble = popupBubbleProvider.get();
    instance.popupBubbleLp = popupBubbleLpProvider.get();
    instance.closingArea = closingAreaProvider.get();
    instance.closingAreaLp = closingAreaLpProvider.get();
    instance.state = stateProvider.get();
    instance.popupHandler = popupHandlerProvider.get();
  }

  /**
   * Each static setter calls get() on the provider passed in, so an unscoped provider yields a new
   * object per call.
   */
  public static void injectPopupBubble(
      Popup instance, Provider<OverlayImageView> popupBubbleProvider) {
    instance.popupBubble = popupBubbleProvider.get();
  }

  public static void injectPopupBubbleLp(
      Popup instance, Provider<WindowManager.LayoutParams> popupBubbleLpProvider) {
    instance.popupBubbleLp = popupBubbleLpProvider.get();
  }

  public static void injectClosingArea(
      Popup instance, Provider<OverlayImageView> closingAreaProvider) {
    instance.closingArea = closingAreaProvider.get();
  }

  public static void injectClosingAreaLp(
      Popup instance, Provider<WindowManager.LayoutParams> closingAreaLpProvider) {
    instance.closingAreaLp = closingAreaLpProvider.get();
  }

  public static void injectState(Popup instance, Provider<PopupState> stateProvider) {
    instance.state = stateProvider.get();
  }

  public static void injectPopupHandler(
      Popup instance, Provider<PopupHandler> popupHandlerProvider) {
    instance.popupHandler = popupHandlerProvider.get();
  }
}
