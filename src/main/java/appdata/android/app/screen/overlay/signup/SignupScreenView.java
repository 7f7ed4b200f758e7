/*
 * Overlay screen that shows one of three layouts, activation, help or onboarding, chosen by Mode.
 * After injection and inflation, bind stores the mode and creates the top bar keeper. It then lets
 * actOnMode show the matching layout and start that mode's keeper, and finally registers the view
 * on the dispatcher. Dispatcher events about activation, offline mode and close clicks become
 * OverlayActivityUserResponse reports to the activity's listener. unbind reverses bind and expects
 * a prior bind, which creates topbarKeeper.
 */
package appdata.android.app.screen.overlay.signup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import appdata.android.api.model.App;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponse;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseListener;
import appdata.android.parent.R;

import biz.melvetia.aui.ActivationStoreActions;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.activate.ActivateAreaActions;
import biz.melvetia.aui.activate.ActivateAreaKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.aui.activate.header.HeaderAreaActions;
import biz.melvetia.aui.central.help.HelpKeeper;
import biz.melvetia.aui.overlay.FirstOverlayKeeper;
import biz.melvetia.aui.overlay.OverlayTopbarKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SignupScreenView extends RelativeLayout {

    @Inject OverlayActivityUserResponseFactory overlayActivityUserResponseFactory;
    @Inject App app;
    @Inject Dispatcher dispatcher;
    @Bind(R.id.layout_unit_tariff) ViewGroup activateLayout;
    @Bind(R.id.layout_unit_help_pricing) ViewGroup helpLayout;
    @Bind(R.id.layout_first_overlay) ViewGroup onboardingOverlayLayout;
    private Mode mode;
	private ActivateAreaKeeper keeper;
	private ActivateAreaStore store;
    private HelpKeeper helpKeeper;
    private FirstOverlayKeeper firstOverlayKeeper;
    /**
     * Records whether the first ActivateAreaStore.State has been handled. unbind resets it, so a
     * later bind binds again.
     */
    private boolean bound;
    private OverlayTopbarKeeper topbarKeeper;

    public SignupScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	/**
	 * Requires injected fields and layouts bound by onFinishInflate, or actOnMode does nothing.
	 * Registration comes last, so no subscriber method runs before this mode's keepers exist.
	 */
	public void bind(Mode mode) {
        this.mode = mode;
        this.topbarKeeper = new OverlayTopbarKeeper(dispatcher, this);
        actOnMode(mode);
		dispatcher.register(this);
	}

    /**
     * Acts only on the first state after bind. It binds the activation keeper and the top bar with
     * that state, then posts a tariff load for the App; later states are ignored here. keeper is
     * created only in ACTIVATE mode.
     */
    @Subscribe
    public void on(ActivateAreaStore.State s) {
        if (!bound) {
            keeper.bind(s);
            topbarKeeper.bind(new OverlayTopbarKeeper.StateWrapper(mode, Optional.of(s)));
            bound = true;
            dispatcher.post(new TariffStoreActions.Load(app));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }


    /**
     * Does nothing unless all three layouts are bound and mode is non-null. Example: HELP hides
     * the activation and onboarding layouts, shows help, binds the top bar with no store state and
     * starts a HelpKeeper. In ACTIVATE, the top bar waits for the first store state in
     * on(ActivateAreaStore.State).
     */
    private void actOnMode(Mode mode) {
        if (helpLayout != null && activateLayout != null && onboardingOverlayLayout != null) {
            if (mode == null) {
                return;
            }
            switch (mode) {
                case ACTIVATE:
                    helpLayout.setVisibility(View.GONE);
                    onboardingOverlayLayout.setVisibility(View.GONE);
                    activateLayout.setVisibility(View.VISIBLE);
                    // The store posts its state on a separate dispatcher that the keeper listens to
                    Dispatcher secondaryDispatcher = new Dispatcher();
                    store = new ActivateAreaStore(app, ActivateAreaStore.Mode.OVERLAY, dispatcher, secondaryDispatcher);
                    store.bind();
                    keeper = new ActivateAreaKeeper(app, secondaryDispatcher , this);
                    break;
                case HELP:
                    activateLayout.setVisibility(View.GONE);
                    onboardingOverlayLayout.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.VISIBLE);
                    topbarKeeper.bind(new OverlayTopbarKeeper.StateWrapper(mode, Optional.<ActivateAreaStore.State>absent()));
                    helpKeeper = new HelpKeeper(this, dispatcher, HelpKeeper.Mode.OVERLAY);
                    helpKeeper.bind(true);
                    break;
                case ONBOARDING:
                    activateLayout.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    onboardingOverlayLayout.setVisibility(View.VISIBLE);
                    topbarKeeper.bind(new OverlayTopbarKeeper.StateWrapper(mode, Optional.<ActivateAreaStore.State>absent()));
                    firstOverlayKeeper = new FirstOverlayKeeper(dispatcher, this);
                    firstOverlayKeeper.bind(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void on(ActivationStoreActions.Activated e) {
        tariffSuccessfulActivated();
    }

    @Subscribe
    public void on(ActivationStoreActions.AddedToOfflineMode e) {
        appAddedToOfflineMode();
    }

    @Subscribe
    public void on(ActivateAreaActions.Close e) {
        closingSymbolClicked();
    }

    /**
     * In ACTIVATE mode this header close is ignored; closing there is handled by the
     * ActivateAreaActions.Close handler instead.
     */
    @Subscribe
    public void on(HeaderAreaActions.CloseClicked e) {
        if (mode == Mode.HELP || mode == Mode.ONBOARDING) {
            closingSymbolClicked();
        }
    }

    /**
     * The null checks are needed because only the keeper and store for the bound mode exist.
     * Clearing bound lets a later bind react to the next state.
     */
    public void unbind() {
        topbarKeeper.unbind();
        if (keeper != null) {
            keeper.unbind();
        }
        if (helpKeeper != null) {
            helpKeeper.unbind();
        }
        if (firstOverlayKeeper != null) {
            firstOverlayKeeper.unbind();
        }
        if (store != null) {
            store.unbind();
        }
        bound = false;
        dispatcher.unregister(this);
    }

    /**
     * The listener comes from a static accessor on OverlayActivity. With no listener present,
     * nothing is reported and the view stays visible; otherwise the view reports
     * CLOSING_SYMBOL_CLICKED and hides itself.
     */
    public void closingSymbolClicked() {
        Optional<OverlayActivityUserResponseListener> listenerOptional = OverlayActivity.getOverlayUserResponseListener();
        if (listenerOptional.isPresent()) {
            listenerOptional.get().report(overlayActivityUserResponseFactory.getUserResponse(OverlayActivityUserResponse.Type.CLOSING_SYMBOL_CLICKED));
            setVisibility(GONE);
        }
    }
	
	/**
	 * Reports TARIFF_SUCCESSFUL_ACTIVATED when a listener exists. Unlike closing, this leaves the
	 * view visible.
	 */
	public void tariffSuccessfulActivated() {
		Optional<OverlayActivityUserResponseListener> listenerOptional = OverlayActivity.getOverlayUserResponseListener();
        if (listenerOptional.isPresent()) {
        	listenerOptional.get().report(overlayActivityUserResponseFactory.getUserResponse(OverlayActivityUserResponse.Type.TARIFF_SUCCESSFUL_ACTIVATED));
        }
	}

    /**
     * Follows the same pattern, reporting APP_PUT_IN_OFFLINE_MODE only when a listener is present.
     */
    public void appAddedToOfflineMode() {
        Optional<OverlayActivityUserResponseListener> listenerOptional = OverlayActivity.getOverlayUserResponseListener();
        if (listenerOptional.isPresent()) {
            listenerOptional.get().report(overlayActivityUserResponseFactory.getUserResponse(OverlayActivityUserResponse.Type.APP_PUT_IN_OFFLINE_MODE));
        }
    }

    public enum Mode {

        ACTIVATE,
        HELP,
        ONBOARDING

    }

}
