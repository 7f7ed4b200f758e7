/*
 * Wraps a list of events as the message that replaces the event store's list.
 */
package biz.melvetia.aui;

import appdata.android.api.model.Event;

import java.util.List;

public class EventStoreActions {
    public static class Events {
        public final List<Event> events;

        public Events(List<Event> events) {
            this.events = events;
        }
    }
}
