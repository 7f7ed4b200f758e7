/*
 * Passes each Log message's event straight to AppData.logEvent. Its State is an empty object,
 * produced only so the store follows the same register-and-produce pattern as the other stores.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LogEventStore implements PrimaryStore<LogEventStore.State> {

    public static class State {
        private State() {}
    }

    private final State state = new State();
    private final Dispatcher dispatcher;

    @Inject
    public LogEventStore(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;

        dispatcher.register(this);
    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Subscribe
    public void onLogEvent(LogEventStoreActions.Log e) {
        AppData.logEvent(e.event);
    }

}
