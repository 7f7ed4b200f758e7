/*
 * Lets an object be handed a component of type C after construction.
 */
package biz.melvetia.aui;

public interface RequiresComponent<C> {
    void setComponent(C component);
}
