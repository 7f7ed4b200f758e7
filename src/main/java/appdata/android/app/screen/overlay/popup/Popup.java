/*
 * Wraps an overlay popup bubble whose dependencies come from its own PopupComponent. The
 * constructor builds that component from the application's component and injects the views, window
 * layout params, initial state and PopupHandler into this object. It then tries to prepare the
 * handler. Calls that need the handler (listener, show, reset, orientation) go through init(),
 * which retries prepare until it succeeds, while visibility changes act on the bubble view
 * directly. changeStateTo swaps the PopupState only when the observed type differs, runs its entry
 * hook and tells the registered PopupStateListener.
 */
package appdata.android.app.screen.overlay.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.dagger.Injectable;
import appdata.android.app.screen.overlay.popup.dagger.PopupComponent;
import appdata.android.app.screen.overlay.popup.dagger.PopupModule;
import appdata.android.app.screen.overlay.popup.handler.Borders;
import appdata.android.app.screen.overlay.popup.handler.PopupHandler;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.screen.overlay.popup.state.PopupStateListener;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseListener;
import appdata.android.app.widget.OverlayImageView;

import javax.inject.Inject;
import javax.inject.Named;

public class Popup
        implements
        Injectable
{
    private final Context context;

    /**
     * Starts null and is set only by setPopupStateListener, yet changeStateTo calls it on every
     * type change, so a listener must be registered before the first real state change.
     */
    private PopupStateListener stateListener;

    @Inject
    PopupHandler popupHandler;

    @Inject
    @Named(PopupModule.OVERLAY_POPUP_BUBBLE)
    OverlayImageView popupBubble;

    @Inject
    @Named(PopupModule.OVERLAY_POPUP_BUBBLE)
    WindowManager.LayoutParams popupBubbleLp;

    @Inject
    @Named(PopupModule.OVERLAY_CLOSING_AREA)
    OverlayImageView closingArea;

    @Inject
    @Named(PopupModule.OVERLAY_CLOSING_AREA)
    WindowManager.LayoutParams closingAreaLp;

    @Inject
    PopupState state;

    private PopupComponent popupComponent;

    /**
     * True once popupHandler.prepare() returned without a SecurityException; stays false after a
     * failure so the next guarded call tries again.
     */
    private boolean initialized;

    @Inject
    public Popup(Context context)
    {
        // The order is required: inject() needs popupComponent, and init() needs the injected
        // popupHandler.
        this.context = context;
        initializeInjector();
        inject();
        init();
    }

    @Override
    public void initializeInjector()
    {
        popupComponent = DaggerProvider.createComponent(PopupComponent.class
                , new PopupModule(this), getApplicationComponent());
    }

    @Override
    public void inject()
    {
        popupComponent.injectPopup(this);
    }

    private ApplicationComponent getApplicationComponent()
    {
        // Throws ClassCastException if the application object is not an AppDataApplication.
        return ((AppDataApplication) context.getApplicationContext())
                .getComponent();
    }

    private boolean init()
    {
        if (!initialized)
        {
            try
            {
                popupHandler.prepare();
                initialized = true;
            } catch (SecurityException e)
            {
                // The exception is swallowed and callers just skip their handler call, e.g.
                // showPopup still makes the bubble visible but calculates no borders.
                initialized = false;
            }
        }
        return initialized;
    }

    public void setUserResponseListener(PopupUserResponseListener responseListener)
    {
        if (init())
        {
            popupHandler.setUserResponseListener(responseListener);
        }
    }

    public void setPopupStateListener(PopupStateListener stateListener)
    {
        this.stateListener = stateListener;
    }

    public PopupState.Type observe()
    {
        return this.state.observe();
    }

    public void changeStateTo(PopupState state)
    {
        // Compares observed Type values, not objects: switching to another PopupState instance of
        // the same type does nothing, so onEnterState and the listener run only on a real type
        // change.
        if (!(state.observe().equals(this.state.observe())))
        {
            this.state = state;
            this.state.onEnterState();
            callStateListener();
        }
    }

    private void callStateListener()
    {
        stateListener.changedTo(state.observe());
    }

    public void showPopup()
    {
        // Visibility is set before init() and regardless of its result; only the border
        // calculation depends on a prepared handler.
        popupBubble.setVisibility(View.VISIBLE);
        if (init())
        {
            popupHandler.calculateBorders();
        }
    }

    public void resetPopup()
    {
        if (init())
        {
            popupHandler.resetPopup();
        }
    }

    public void hidePopup()
    {
        // Skips init(), so hiding works even if the handler was never prepared.
        popupBubble.setVisibility(View.GONE);
    }

    public void changeOrientation(Borders.ORIENTATION orientation)
    {
        if (init())
        {
            popupHandler.changeOrientation(orientation);
        }
    }


}
