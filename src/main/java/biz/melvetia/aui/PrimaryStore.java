package biz.melvetia.aui;

/**
 * A store that owns a piece of domain state and produces it for subscribers.
 *
 * @param <T> the observable state
 */
public interface PrimaryStore<T> {
    /**
     * Stores in this package return their live state object, not a snapshot.
     */
    T produceState();
}
