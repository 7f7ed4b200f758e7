/*
 * Strategy that acts on a view keeper with a source item and optional parameters; willActOn
 * returns its S value.
 */
package biz.melvetia.aui;

public interface ActorStrategy<S,K extends ViewKeeper,I,P> {
    void actOn(K viewKeeper, I sourceItem, P... parameters);
    S willActOn();
}
