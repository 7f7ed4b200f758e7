/*
 * Callback pair a ViewKeeper drives: apply a state to its view, and clear it.
 */
package biz.melvetia.aui;

public interface ViewActor<T, V extends ViewKeeper<T>> {

    public void actOn(final V view, final T state);

    public void actOff(final V view);
}
