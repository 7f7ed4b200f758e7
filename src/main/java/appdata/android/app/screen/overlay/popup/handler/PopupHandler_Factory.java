/*
 * Builds PopupHandler instances. get() pulls one value from each of the eight providers,
 * constructs the handler with them in constructor parameter order, and then passes it through
 * MembersInjectors.injectMembers with the stored MembersInjector before returning it. Each call
 * creates a new handler and fetches fresh values from every provider, so whether two handlers
 * share views or params depends only on how those providers behave.
 */
package appdata.android.app.screen.overlay.popup.handler;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseFactory;
import appdata.android.app.widget.OverlayImageView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PopupHandler_Factory implements Factory<PopupHandler> {
  /**
   * Applied after construction, to fill any members that the constructor arguments do not cover.
   */
  private final MembersInjector<PopupHandler> popupHandlerMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<WindowManager> wmProvider;
  private final Provider<WindowManager.LayoutParams> popupBubbleLpProvider;
  private final Provider<OverlayImageView> popupBubbleProvider;
  private final Provider<WindowManager.LayoutParams> closingAreaLpProvider;
  private final Provider<ViewGroup> closingAreaLayoutProvider;
  private final Provider<OverlayImageView> closingAreaProvider;
  private final Provider<PopupUserResponseFactory> userResponseFactoryProvider;

  public PopupHandler_Factory(MembersInjector<PopupHandler> popupHandlerMembersInjector, Provider<Context> contextProvider, Provider<WindowManager> wmProvider, Provider<WindowManager.LayoutParams> popupBubbleLpProvider, Provider<OverlayImageView> popupBubbleProvider, Provider<WindowManager.LayoutParams> closingAreaLpProvider, Provider<ViewGroup> closingAreaLayoutProvider, Provider<OverlayImageView> closingAreaProvider, Provider<PopupUserResponseFactory> userResponseFactoryProvider) {  
    // Each assert guards one provider, but only with assertions enabled; with them off, a null
    // provider is stored and the failure comes at get().
    assert popupHandlerMembersInjector != null;
    this.popupHandlerMembersInjector = popupHandlerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wmProvider != null;
    this.wmProvider = wmProvider;
    assert popupBubbleLpProvider != null;
    this.popupBubbleLpProvider = popupBubbleLpProvider;
    assert popupBubbleProvider != null;
    this.popupBubbleProvider = popupBubbleProvider;
    assert closingAreaLpProvider != null;
    this.closingAreaLpProvider = closingAreaLpProvider;
    assert closingAreaLayoutProvider != null;
    this.closingAreaLayoutProvider = closingAreaLayoutProvider;
    assert closingAreaProvider != null;
    this.closingAreaProvider = closingAreaProvider;
    assert userResponseFactoryProvider != null;
    this.userResponseFactoryProvider = userResponseFactoryProvider;
  }

  @Override
  public PopupHandler get() {  
    // The argument order must match the PopupHandler constructor exactly; swapping the two
    // LayoutParams or the two OverlayImageView providers would still compile but wire the bubble
    // and closing area the wrong way round. The constructor also reads colour resources, so the
    // Context supplied here must be able to resolve them.
    return MembersInjectors.injectMembers(popupHandlerMembersInjector, new PopupHandler(contextProvider.get(), wmProvider.get(), popupBubbleLpProvider.get(), popupBubbleProvider.get(), closingAreaLpProvider.get(), closingAreaLayoutProvider.get(), closingAreaProvider.get(), userResponseFactoryProvider.get()));  
  }

  /**
   * Static alternative to the constructor, taking the same parameters in the same order.
   */
  public static Factory<PopupHandler> create(MembersInjector<PopupHandler> popupHandlerMembersInjector, Provider<Context> contextProvider, Provider<WindowManager> wmProvider, Provider<WindowManager.LayoutParams> popupBubbleLpProvider, Provider<OverlayImageView> popupBubbleProvider, Provider<WindowManager.LayoutParams> closingAreaLpProvider, Provider<ViewGroup> closingAreaLayoutProvider, Provider<OverlayImageView> closingAreaProvider, Provider<PopupUserResponseFactory> userResponseFactoryProvider) {  
    return new PopupHandler_Factory(popupHandlerMembersInjector, contextProvider, wmProvider, popupBubbleLpProvider, popupBubbleProvider, closingAreaLpProvider, closingAreaLayoutProvider, closingAreaProvider, userResponseFactoryProvider); 
  }
}
