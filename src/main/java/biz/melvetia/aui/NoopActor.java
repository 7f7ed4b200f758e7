/*
 * A ViewActor that ignores both callbacks, for views that need no action when state arrives or is
 * removed.
 */
package biz.melvetia.aui;

public class NoopActor <T, V extends ViewKeeper<T>> implements ViewActor<T, V> {

    @Override
    public void actOn(V view, T t) {
        // does nothing
    }

    @Override
    public void actOff(V view)  {
        // does nothing
    }

}
