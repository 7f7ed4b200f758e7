/*
 * Collects flags from navigation, environment and layout state posts into one State, and decides
 * from them which tutorial, if any, should show. Each handler updates its flags and calls
 * decideTutorial. Environment and layout posts do so only when a watched flag changed; navigation
 * posts always do. decideTutorial posts the shared State through the dispatcher only when the
 * chosen tutorial changes, and produceState hands that same instance to new subscribers.
 */
package biz.melvetia.aui;

import biz.melvetia.aui.central.Screens;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class TutorialStore implements PrimaryStore<TutorialStore.State> {

    /**
     * One mutable instance is kept and posted again and again, so receivers holding it see later
     * changes.
     */
    public static class State {
        public Optional<Tutorials.Tutorial> tutorial = Optional.absent();

        public boolean noOverlay;
        public boolean inActiveState;
        public boolean onboardingCompleted;
        public boolean resumed;
        public boolean homeScreenInflated;
        public boolean profileScreenInflated;
        public boolean atHome;
        public boolean onActiveTab;
        public boolean onOfflineTab;
        public boolean atProfile;
        public boolean monitorBarShown;
    }

    private final Dispatcher dispatcher;
    private final State state = new State();

    public TutorialStore(final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // Registering here makes the subscribe handlers and the producer active from construction.
        dispatcher.register(this);
    }

    // State accessors
    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(final NavigationStore.State s) {
        state.atHome = s.baseCurrent == Screens.Chain.HOME;
        state.atProfile = s.baseCurrent == Screens.Chain.PROFILE;
        state.onActiveTab = s.homeTab == NavigationStore.Tab.ACTIVE;
        state.onOfflineTab = s.homeTab == NavigationStore.Tab.OFFLINE;
        state.noOverlay = s.overCurrent == Screens.Chain.OVER;

        decideTutorial();
    }

    @Subscribe
    public void on(final EnvironmentStore.State s) {
        // Only these four fields trigger a decision. monitorBarShown is copied along with the
        // others.
        if (state.resumed != s.centralActivityResumed ||
            state.onboardingCompleted != s.onboardingCompleted ||
            state.inActiveState != s.active ||
            state.monitorBarShown != s.monitorbarShown
            ) {
            state.resumed = s.centralActivityResumed;
            state.onboardingCompleted = s.onboardingCompleted;
            state.inActiveState = s.active;
            state.monitorBarShown = s.monitorbarShown;

            decideTutorial();
        }
    }

    @Subscribe
    public void on(final LayoutStore.State s) {
        if (state.homeScreenInflated != s.homeScreenInflated ||
            state.profileScreenInflated != s.profileScreenInflated
            ) {
            state.homeScreenInflated = s.homeScreenInflated;
            state.profileScreenInflated = s.profileScreenInflated;

            decideTutorial();
        }
    }

    /**
     * Without noOverlay any tutorial is hidden; otherwise active, onboarded and no monitor bar are
     * all required. Home on the active tab is checked before home on the offline tab, then
     * profile, and each also needs resumed and its screen inflated. Example: at home on the
     * offline tab, with the home screen not yet inflated, the tutorial is cleared.
     */
    private void decideTutorial() {
        if (!state.noOverlay) {
            if (state.tutorial.isPresent()) {
                hideIfDisplayed();
            }
        }
        else if (state.inActiveState && state.onboardingCompleted && !state.monitorBarShown) {
            if (state.atHome && state.onActiveTab && (state.resumed) && state.homeScreenInflated) {
                displayIfNotAlreadyDisplayed(Tutorials.Tutorial.HOME_ACTIVE);
            } else if (state.atHome && state.onOfflineTab && (state.resumed) && state.homeScreenInflated) {
                displayIfNotAlreadyDisplayed(Tutorials.Tutorial.HOME_OFFLINE);
            } else if (state.atProfile && (state.resumed) && state.profileScreenInflated) {
                displayIfNotAlreadyDisplayed(Tutorials.Tutorial.PROFILE);
            } else if (state.tutorial.isPresent()) {
                state.tutorial = Optional.absent();
                dispatcher.post(state);
            }
        }
        else {
            hideIfDisplayed();
        }
    }

    private void displayIfNotAlreadyDisplayed(final Tutorials.Tutorial t) {
        // Posting only on change keeps repeated navigation posts from re-posting the same
        // tutorial.
        if (!t.equals(state.tutorial.orNull())) {
            state.tutorial = Optional.of(t);
            dispatcher.post(state);
        }
    }

    private void hideIfDisplayed() {
        if (state.tutorial.isPresent()) {
            state.tutorial = Optional.absent();
            dispatcher.post(state);
        }
    }

}
