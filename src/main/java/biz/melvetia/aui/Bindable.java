/*
 * Contract for objects that take a state through bind and release it through unbind.
 */
package biz.melvetia.aui;

public interface Bindable<S> {
    void bind(S state);
    void unbind();
}
