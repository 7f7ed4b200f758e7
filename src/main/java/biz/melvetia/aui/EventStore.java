/*
 * Holds the event list and a mirrored environment flag behind a dispatcher. It registers itself on
 * construction, produces its single mutable State, and re-posts that same object whenever the flag
 * changes or a new event list arrives. Incoming lists are first thinned of adjacent duplicates.
 */
package biz.melvetia.aui;

import appdata.android.api.model.Event;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;

public class EventStore implements PrimaryStore<EventStore.State> {

    public static class State {
        public boolean activeStateReachedOnce;
        public List<Event> events = Lists.newArrayList();
    }

    private final State state = new State();
    private Optional<String> lastSentEventUuid = Optional.absent();
    private final Dispatcher dispatcher;

    public EventStore(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.register(this);
    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(EnvironmentStore.State e) {
        // Only a real change is copied and posted, so repeated environment updates carrying the
        // same flag trigger no extra posts.
        if (state.activeStateReachedOnce != e.activeStateReachedOnce) {
            state.activeStateReachedOnce = e.activeStateReachedOnce;
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(EventStoreActions.Events e) {
        state.events = removeDoubledEntries(e.events);
        dispatcher.post(state);
    }

    /**
     * Compares each event with its successor by name and description, so A, A, B becomes A, B.
     * Matching reads the unchanged input while removal works on the copy, so the loop indexes stay
     * stable.
     */
    private List<Event> removeDoubledEntries(List<Event> newEvents) {
        List<Event> events = Lists.newArrayList(newEvents);
        for (int i = 0; i < newEvents.size() - 1; i++) {
            if (newEvents.get(i).getName().equals(newEvents.get(i+1).getName()) &&
                newEvents.get(i).getDescription().equals(newEvents.get(i+1).getDescription()))
            {
                events.remove(newEvents.get(i+1));
            }
        }

        return events;
    }
}
