/*
 * Implements PopupComponent by wiring a provider for every Popup dependency once, when the
 * component is built. Three anonymous providers forward LayoutInflater, Context and WindowManager
 * from the ApplicationComponent. The PopupModule bindings are wrapped in ScopedProvider, so each
 * is created once per component and then reused, forming chains such as inflater to closing-area
 * layout to the image view inside it to its layout params. injectPopup hands the Popup to a
 * members injector built from these providers, and the Builder must receive both the module and
 * the application component before build().
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.Popup_MembersInjector;
import appdata.android.app.screen.overlay.popup.handler.PopupHandler;
import appdata.android.app.screen.overlay.popup.handler.PopupHandler_Factory;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseFactory;
import appdata.android.app.widget.OverlayImageView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerPopupComponent implements PopupComponent {
  /**
   * Every field is assigned once in initialize() and never reassigned.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;
  private Provider<PopupState> provideInitialPopupStateProvider;
  private Provider<PopupUserResponseFactory> providePopupUserResponseFactoryProvider;
  private Provider<OverlayImageView> provideOverlayPopupBubbleProvider;
  private Provider<WindowManager.LayoutParams> provideOverlayPopupBubbleLayoutParamsProvider;
  private Provider<ViewGroup> provideOverlayClosingAreaLayoutProvider;
  private Provider<OverlayImageView> provideOverlayClosingAreaViewProvider;
  private Provider<WindowManager.LayoutParams> provideOverlayClosingAreaLayoutParamsProvider;
  private Provider<Context> applicationContextProvider;
  private Provider<WindowManager> windowManagerProvider;
  private Provider<PopupHandler> popupHandlerProvider;
  private MembersInjector<Popup> popupMembersInjector;

  private DaggerPopupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Calls applicationComponent.layoutInflater() on every get() instead of caching it, and turns
    // a null result into a NullPointerException with a message.
    this.layoutInflaterProvider =
        new Factory<LayoutInflater>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LayoutInflater get() {
            return Preconditions.checkNotNull(
                applicationComponent.layoutInflater(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Order matters: each create() call receives providers assigned on earlier lines, so moving a
    // line above the provider it uses would pass null.
    this.provideInitialPopupStateProvider = ScopedProvider.create(PopupModule_ProvideInitialPopupStateFactory.create(builder.popupModule));
    this.providePopupUserResponseFactoryProvider = ScopedProvider.create(PopupModule_ProvidePopupUserResponseFactoryFactory.create(builder.popupModule));
    this.provideOverlayPopupBubbleProvider = ScopedProvider.create(PopupModule_ProvideOverlayPopupBubbleFactory.create(builder.popupModule, layoutInflaterProvider));
    this.provideOverlayPopupBubbleLayoutParamsProvider = ScopedProvider.create(PopupModule_ProvideOverlayPopupBubbleLayoutParamsFactory.create(builder.popupModule, provideOverlayPopupBubbleProvider));
    this.provideOverlayClosingAreaLayoutProvider = ScopedProvider.create(PopupModule_ProvideOverlayClosingAreaLayoutFactory.create(builder.popupModule, layoutInflaterProvider));
    // The view comes from the scoped closing-area layout, so it is the child of the same inflated
    // layout that PopupHandler receives through provideOverlayClosingAreaLayoutProvider.
    this.provideOverlayClosingAreaViewProvider = ScopedProvider.create(PopupModule_ProvideOverlayClosingAreaViewFactory.create(builder.popupModule, provideOverlayClosingAreaLayoutProvider));
    this.provideOverlayClosingAreaLayoutParamsProvider = ScopedProvider.create(PopupModule_ProvideOverlayClosingAreaLayoutParamsFactory.create(builder.popupModule, provideOverlayClosingAreaViewProvider));
    this.applicationContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.windowManagerProvider =
        new Factory<WindowManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WindowManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.windowManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not wrapped in ScopedProvider, so every get() builds a new PopupHandler, and the noOp
    // members injector injects no fields after construction. The handler receives the same scoped
    // views and layout params that go into Popup.
    this.popupHandlerProvider = PopupHandler_Factory.create(MembersInjectors.<PopupHandler>noOp(), applicationContextProvider, windowManagerProvider, provideOverlayPopupBubbleLayoutParamsProvider, provideOverlayPopupBubbleProvider, provideOverlayClosingAreaLayoutParamsProvider, provideOverlayClosingAreaLayoutProvider, provideOverlayClosingAreaViewProvider, providePopupUserResponseFactoryProvider);
    // Positional mapping: bubble view, bubble params, closing-area view, closing-area params,
    // initial state, handler.
    this.popupMembersInjector = Popup_MembersInjector.create(provideOverlayPopupBubbleProvider, provideOverlayPopupBubbleLayoutParamsProvider, provideOverlayClosingAreaViewProvider, provideOverlayClosingAreaLayoutParamsProvider, provideInitialPopupStateProvider, popupHandlerProvider);
  }

  @Override
  public void injectPopup(Popup popup) {
    // Each call asks the providers again: scoped values repeat for this component, while the
    // handler is new each time.
    popupMembersInjector.injectMembers(popup);
  }

  public static final class Builder {
    private PopupModule popupModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both dependencies are required, so a missing one fails here with IllegalStateException
     * rather than later inside a provider.
     */
    public PopupComponent build() {
      if (popupModule == null) {
        throw new IllegalStateException(PopupModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPopupComponent(this);
    }

    public Builder popupModule(PopupModule popupModule) {
      // Null is rejected at once with a NullPointerException.
      this.popupModule = Preconditions.checkNotNull(popupModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
