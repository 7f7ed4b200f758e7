/*
 * Passes AppData's EVENTS property to the dispatcher. init and each EVENTS change read the full
 * current list and post it as EventStoreActions.Events.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.PropertyListener;
import appdata.android.api.model.Event;

import java.util.List;

import javax.inject.Inject;

public class EventApiListener implements PropertyListener {

    private final Dispatcher dispatcher;

    @Inject
    public EventApiListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void init() {
        processEvents();
    }

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I i) {
        // Compares by reference, so only the Properties.EVENTS constant triggers a repost.
        if (field == Properties.EVENTS) {
            processEvents();
        }
    }

    private void processEvents() {
        List<Event> events = AppData.getProperty(Properties.EVENTS).payload;
        dispatcher.post(new EventStoreActions.Events(events));
    }
}
