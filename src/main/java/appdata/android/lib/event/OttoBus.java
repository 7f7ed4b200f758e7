/*
 * Adapts Otto's event bus to the Bus interface through one private bus instance that accepts calls
 * from any thread.
 */
package appdata.android.lib.event;

import com.squareup.otto.ThreadEnforcer;

public class OttoBus implements Bus {
	private final com.squareup.otto.Bus bus = new com.squareup.otto.Bus(ThreadEnforcer.ANY, "ablib");

	@Override
	public void registerUnique(Object object) {
		// Any earlier registration is removed first, so repeated calls for one object leave a
		// single registration.
		unregister(object);
		register(object);
	}

	@Override
	public void register(Object object) {
		bus.register(object);
	}

	@Override
	public void unregister(Object object) {
		// Otto throws IllegalArgumentException for an object that is not registered; ignoring it
		// lets unregister take any object.
		try {
			bus.unregister(object);
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public void post(Object event) {
		bus.post(event);
	}
}
