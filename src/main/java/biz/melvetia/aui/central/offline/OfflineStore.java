package biz.melvetia.aui.central.offline;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.api.model.logevent.LogEventFactory;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.OfflineAppActions;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.central.home.app.AppActions;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import org.jetbrains.annotations.NotNull;

/**
 * Main store for the offline screen.
 * We allow a secondary dispatcher so that sub-views can talk directly to this store.
 */
public class OfflineStore implements SecondaryStore<OfflineStore.State> {
    /**
     * A state holder object for holding the state of the Offline screen.
     */
    public static class State {
        /**
         * Only a non-null app is passed in, and every handler dereferences it.
         */
        public App app;

        private State(App app) {
            this.app = app;
        }
    }

    private State state;
    private final Dispatcher primDispatcher;
    private final Dispatcher secDispatcher;
    private final LogEventFactory logEventFactory;

    // Produces the current state for new subscribers.
    @Override
    @Produce
    public State produceState() {
        // Returns the same State object each time. It is non-null from construction on.
        return state;
    }

    @Override
    public void bind() {
        // Both registrations are needed: disable clicks from sub-views arrive only on
        // secDispatcher, and the store's replies go out on primDispatcher.
        primDispatcher.register(this);
        secDispatcher.register(this);
    }

    @Override
    public void unbind() {
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }

    public OfflineStore(@NotNull App app, Dispatcher primDispatcher, Dispatcher secDispatcher) {
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;
        state = new State(app);
        logEventFactory = new LogEventFactory();
    }

    /**
     * Respond to a click on the disable-offline button: log the exit, remove the app from the
     * offline apps and open it again with offline mode turned off.
     */
    @Subscribe
    public void onSecondary(OfflineAction.DisableOfflineModeClicked e) {
        // The order matters. The exit is logged and the app is removed from offline apps, then the
        // offline flag is cleared in place before AppClicked is posted, so that its handlers see
        // offline mode off.
        primDispatcher.post(new LogEventStoreActions.Log(logEventFactory.makeOfflineExit(AppData.now(), state.app.getHint().hintId)));
        primDispatcher.post(new OfflineAppActions.RemoveApp(state.app.getHint().hintId));
        state.app.setInOfflineMode(false);
        primDispatcher.post(new AppActions.AppClicked(state.app));
    }
}
