package biz.melvetia.aui;

/**
 * A store that is explicitly bound and unbound and produces its state for subscribers.
 *
 * @param <T> the observable state
 */
public interface SecondaryStore<T> {
    /**
     * Each bind is expected to be paired with an unbind.
     */
    void bind();
    T produceState();
    void unbind();
}
