/*
 * Wraps an Otto bus that accepts calls only on the main thread. Register, unregister and post are
 * synchronized, and the wrapper subscribes itself to DeadEvent.
 */
package appdata.android.app;

import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

public class UiBus {

	private final Bus bus = new Bus(ThreadEnforcer.MAIN, "app");

	public UiBus() {
		bus.register(this);
	}

	@Subscribe
	public void onDeadEvent(DeadEvent e) {
		// Swallows events that have no other subscriber
	}

	public synchronized void register(Object object) {
		bus.register(object);
	}

	public synchronized void unregister(Object object) {
		// Otto throws IllegalArgumentException for an object that was never registered; ignoring
		// it makes a repeated unregister harmless.
		try {
			bus.unregister(object);
		} catch (IllegalArgumentException e) {
		}
	}

	public synchronized void post(Object event) {
		bus.post(event);
	}
}
