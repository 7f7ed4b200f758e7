/*
 * Tracks which screen is shown on two screen chains, a base chain and an overlay chain. Overlay
 * screen OVER means that no overlay screen is shown. Go, GoBack and the other action handlers move
 * the current screens. Cached environment state decides the overlay in refreshOver. After most
 * changes the single State object is posted on the dispatcher. Requests to close the overlay, turn
 * AppData off or start an activity are posted as actions for other handlers.
 */
package biz.melvetia.aui;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplicationActions;

import biz.melvetia.aui.central.Screens;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class NavigationStore implements PrimaryStore<NavigationStore.State> {

    public enum Tab {
        ACTIVE, OFFLINE
    };

    public static class State {
        /**
         * Set when the overlay or a help screen should close its activity, and reset when the
         * central activity is created.
         */
        public boolean close;
        public final Screens.Chain baseChain = Screens.Chain.BASE;
        public Screens.Chain baseCurrent = Screens.Chain.HOME;
        public final Screens.Chain overChain = Screens.Chain.OVER;
        public Screens.Chain overCurrent = Screens.Chain.OVER;
        /**
         * The base screen to return to when leaving a screen whose back action ignores the chain,
         * set when the FAQ opens.
         */
        public Screens.Chain backFromHelp = Screens.Chain.HOME;
        /**
         * Set when the FAQ opens while the central activity is not resumed, so going back restarts
         * the overlay activity.
         */
        public boolean backToOverlay = false;
        public boolean canGoBack = false;
        public Tab homeTab = Tab.ACTIVE;
        /**
         * Latest environment state. Because it is private, subscribers cannot read it, and until
         * it arrives the FAQ handler and refreshOver do nothing.
         */
        private Optional<EnvironmentStore.State> env = Optional.absent();
    }

    private final State state = new State();
    private final Dispatcher dispatcher;
    private final UiBus uiBus;

    public NavigationStore(Dispatcher dispatcher, UiBus uiBus) {
        this.dispatcher = dispatcher;
        this.uiBus = uiBus;
        dispatcher.register(this);
    }

    @Override
    @Produce
    public State produceState() {
        return this.state;
    }

    @Subscribe
    public void on(NavigationStoreActions.Go e) {
        if (e.over) {
            handleOverNavigation(e.c);
        } else {
            handleBaseNavigation(e.c);
        }
        dispatcher.post(this.state);
    }

    private void handleBaseNavigation(Screens.Chain c) {
        if (Screens.canNavigateTo(state.baseChain, c)) {
            state.baseCurrent = c;
        }
        state.canGoBack = canGoBack();
    }

    /**
     * Unlike base navigation, this does not recompute canGoBack.
     */
    private void handleOverNavigation(Screens.Chain c) {
        if (Screens.canNavigateTo(state.overChain, c)) {
            state.overCurrent = c;
        }
    }

    @Subscribe
    public void on(NavigationStoreActions.GoBack e) {
        // An open overlay takes precedence, so back acts on it first.
        if (state.overCurrent != Screens.Chain.OVER) {
            // The override flag skips closing the app and steps back along the overlay chain
            // instead.
            if (state.overCurrent.backClosesApp && !e.override) {
                if (state.overCurrent.backDisablesApp) {
                    dispatcher.post(new EnvironmentStoreActions.TurnOnAppData(false));
                }
                state.overCurrent = Screens.Chain.OVER;
                state.close = true;
            } else {
                // A null result means no earlier screen exists, so the overlay stays where it is.
                Screens.Chain c = Screens.navigateBack(state.overChain, state.overCurrent);
                if (c != null) {
                    state.overCurrent = c;
                }
            }
        } else {
            // Help-style screens return to the recorded screen rather than the chain predecessor,
            // and first reopen the overlay if they were entered from it.
            if (state.baseCurrent.backIgnoresChain) {
                if (state.backToOverlay) {
                    state.backToOverlay = false;
                    state.close = true;
                    dispatcher.post(new AppDataApplicationActions.StartOverlayActivity());
                }
                state.baseCurrent = state.backFromHelp;
            } else {
                Screens.Chain c = Screens.navigateBack(state.baseChain, state.baseCurrent);
                if (c != null) {
                    state.baseCurrent = c;
                }
            }
            state.canGoBack = canGoBack();
        }
        dispatcher.post(this.state);
    }

    @Subscribe
    public void on(NavigationStoreActions.CloseAndDisable e) {
        // Does nothing, and posts nothing, when no overlay is shown.
        if (state.overCurrent != Screens.Chain.OVER) {
            state.overCurrent = Screens.Chain.OVER;
            state.close = true;
            dispatcher.post(new EnvironmentStoreActions.TurnOnAppData(false));
            dispatcher.post(this.state);
        }
    }

    private boolean canGoBack() {
        // For example, a screen reached from HOME yields true, while HOME itself yields false.
        return state.baseCurrent != Screens.Chain.HOME && state.baseCurrent != Screens.Chain.BASE;
    }

    @Subscribe
    public void onOpenDebug(NavigationStoreActions.OpenDebugDialog e) {
        uiBus.post(e);
    }

    @Subscribe
    public void on(EnvironmentStore.State s) {
        // Any environment change re-evaluates the overlay without counting as a click.
        state.env = Optional.of(s);
        refreshOver(false);
        dispatcher.post(this.state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.CentralActivityCreated e) {
        // Creation moves the base chain off BASE and clears close. The not-created case resets the
        // base screen to HOME without posting the state.
        if (e.created) {
            refreshBase();
            refreshOver(false);
            state.close = false;
            dispatcher.post(this.state);
        } else {
            handleBaseNavigation(Screens.Chain.HOME);
        }
    }

    @Subscribe
    public void on(NavigationStoreActions.MonitorBarClicked e) {
        refreshOver(true);
        dispatcher.post(this.state);
    }

    private void refreshBase() {
        if (state.baseCurrent == Screens.Chain.BASE) {
            handleBaseNavigation(Screens.Chain.HOME);
        }
    }

    /**
     * Checks are applied in priority order. For example, with onboarding complete, functionality
     * enabled, inactive, and a REJECTED-category error, the overlay becomes REJECTED whether or
     * not it was clicked.
     */
    private void refreshOver(boolean clicked) {
        if (state.env.isPresent()) {
            EnvironmentStore.State e = state.env.get();
            if (!e.onboardingCompleted && !e.onboardingSuspended) {
                // Onboarding is shown only when no other overlay screen is open, so an open
                // overlay is not replaced.
                if (state.overCurrent.equals(Screens.Chain.OVER)) {
                    state.overCurrent = Screens.Chain.ONBOARDING;
                }
            } else if (!e.onboardingCompleted && e.onboardingSuspended) {
                state.overCurrent = Screens.Chain.OVER;
            } else if (!e.functionalityEnabled) {
                state.overCurrent = Screens.Chain.OV_FUNC;
            } else if (e.active) {
                state.overCurrent = Screens.Chain.OVER;
            } else {
                if (e.error.isPresent()) {
                    Reason r = e.error.get();
                    Errors.Eid eid = r.getErrorId();
                    if (eid.getCategory() == Errors.Category.REJECTED) {
                        state.overCurrent = Screens.Chain.REJECTED;
                        return;
                    }
                    // The specific error ids are tested before the generic INTERVENTION category,
                    // so they take precedence if they fall in it. For the VPN id, the screen
                    // changes only on a click and never replaces VPN_BUG.
                    if (eid == Errors.Eid.INTERVENTION_VPN_PERM) {
                        if (state.overCurrent != Screens.Chain.VPN_BUG) {
                            if (clicked) {
                                state.overCurrent = Screens.Chain.VPN_RETRY;
                            }
                        }
                        return;
                    }
                    if (eid == Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV) {
                        state.overCurrent = Screens.Chain.ACCESS;
                        return;
                    }
                    if (eid.getCategory() == Errors.Category.INTERVENTION) {
                        state.overCurrent = Screens.Chain.WARNING;
                        return;
                    }
                }
                // Without a specific error, a click opens WARNING; otherwise the overlay closes,
                // unless WARNING is already showing.
                if (clicked) {
                    state.overCurrent = Screens.Chain.WARNING;
                } else if (state.overCurrent != Screens.Chain.WARNING) {
                    state.overCurrent = Screens.Chain.OVER;
                }
            }
        }
    }

    @Subscribe
    public void on(NavigationStoreActions.OpenFaqScreen e) {
        // Ignored until the environment is known, because the resumed check needs it.
        if (state.env.isPresent()) {
            this.state.backFromHelp = state.baseCurrent;
            this.state.baseCurrent = Screens.Chain.QA;
            this.state.canGoBack = true;
            if(this.state.env.get().centralActivityResumed) {
                dispatcher.post(this.state);
            } else {
                this.state.backToOverlay = true;
                dispatcher.post(new AppDataApplicationActions.StartApp());
            }
        }
    }

    @Subscribe
    public void on(NavigationStoreActions.OpenHelpScreen e) {
        // Calls the Go handler directly, so this is a base-chain navigation that posts the state.
        on(new NavigationStoreActions.Go(Screens.Chain.HELP_PRICING));
    }

    @Subscribe
    public void on(NavigationStoreActions.HomeTab e) {
        state.homeTab = e.tab;
        dispatcher.post(this.state);
    }

    @Subscribe
    public void on(NavigationStoreActions.VpnBugDetected e) {
        // Set without any chain check, and refreshOver will not leave this screen through the
        // VPN-permission path.
        this.state.overCurrent = Screens.Chain.VPN_BUG;
        dispatcher.post(this.state);
    }

}
