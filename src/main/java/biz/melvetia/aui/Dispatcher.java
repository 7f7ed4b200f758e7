/*
 * Wraps an Otto bus that is confined to the main thread. It keeps its own list of registered
 * objects, so a repeat register is ignored instead of being passed to the bus. The dispatcher
 * subscribes itself to DeadEvent, so an event with no subscriber is dropped.
 */
package biz.melvetia.aui;

import com.google.common.collect.Lists;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.List;

public class Dispatcher {
    private final Bus bus;
    private List<Object> registered;

    public Dispatcher() {
        bus = new Bus(ThreadEnforcer.MAIN, "dispatcher");
        registered = Lists.newLinkedList();
        bus.register(this);
    }

    // swallows events that have no subscriber
    @Subscribe
    public void onDeadEvent(DeadEvent e) {
        return;
    }

    public void register(Object object) {
        if (!registered.contains(object)) {
            registered.add(object);
            bus.register(object);
        }
    }

    public void unregister(Object object) {
        try {
            // Otto throws IllegalArgumentException for an object it has not registered. Catching
            // it lets unregister be called more than once.
            registered.remove(object);
            bus.unregister(object);
        } catch (IllegalArgumentException e) {
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
