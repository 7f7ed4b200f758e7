/*
 * Forwards events from EventStore states to FacebookAppEventLogger and logs each event once across
 * successive bind calls. It does this by remembering the uuid of the last event in the previous
 * list.
 */
package biz.melvetia.aui;

import appdata.android.api.model.Event;

import com.google.common.base.Optional;

import java.util.List;

public class EventActor implements Bindable<EventStore.State> {

    private final FacebookAppEventLogger facebookAppEventLogger;
    private Optional<String> lastSentEventUuid = Optional.absent();

    public EventActor(FacebookAppEventLogger facebookAppEventLogger) {
        this.facebookAppEventLogger = facebookAppEventLogger;
    }

    @Override
    public void bind(EventStore.State state) {
        lastSentEventUuid = sendEvents(state.events, lastSentEventUuid);
    }

    @Override
    public void unbind() {}

    /**
     * With a remembered uuid, only events after its position are logged. Example: list A, B, C
     * with last B logs C and returns C's uuid. If the uuid is not in the list, nothing is logged
     * but the last uuid is still updated. An empty list resets to absent, so the next list is
     * logged in full.
     */
    private Optional<String> sendEvents(List<Event> events, Optional<String> lastSentEventUuid) {
        if (events.size() == 0) {
            // There is nothing to send
            return Optional.absent();
        }

        if (lastSentEventUuid.isPresent()) {
            boolean isInList = false;

            for (Event event : events) {
                if (isInList) {
                    facebookAppEventLogger.logEvent(event);
                }

                if (event.getUuid().equals(lastSentEventUuid.get())) {
                    isInList = true;
                }
            }
        } else {
            for (Event event : events) {
                facebookAppEventLogger.logEvent(event);
            }
        }

        return Optional.of(events.get(events.size() - 1).getUuid());
    }
}
