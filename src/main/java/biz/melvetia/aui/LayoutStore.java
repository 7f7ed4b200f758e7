/*
 * Tracks whether the home and profile screens have been inflated, and posts its single State when
 * either flag changes. A change of base navigation chain, learned from navigation state, clears
 * only the home flag. The home screen must therefore report inflation again after each chain
 * switch, while the profile flag is left as it is.
 */
package biz.melvetia.aui;

import biz.melvetia.aui.central.Screens;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class LayoutStore implements PrimaryStore<LayoutStore.State> {

    public static class State {
        public boolean homeScreenInflated;
        public boolean profileScreenInflated;

        private Screens.Chain baseCurrent = Screens.Chain.BASE;
    }

    private final State state = new State();
    private final Dispatcher dispatcher;

    public LayoutStore(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.register(this);
    }

    @Produce
    @Override
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(NavigationStore.State s) {
        if(state.baseCurrent != s.baseCurrent) {
            state.baseCurrent = s.baseCurrent;
            state.homeScreenInflated = false;
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(LayoutStoreActions.HomeScreenInflated e) {
        // Repeated inflation reports for the same chain post nothing.
        if(!state.homeScreenInflated) {
            state.homeScreenInflated = true;
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(LayoutStoreActions.ProfileScreenInflated e) {
        if(state.profileScreenInflated != e.inflated) {
            state.profileScreenInflated = e.inflated;
            dispatcher.post(state);
        }
    }
}
