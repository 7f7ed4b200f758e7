/*
 * Declares subscriber registration, removal and event posting, implemented here over Otto's bus.
 */
package appdata.android.lib.event;

/** Event system abstraction layer. */
public interface Bus {
	void register(Object subscriber);

	void registerUnique(Object subscriber);

	void unregister(Object subscriber);

	void post(Object event);
}
