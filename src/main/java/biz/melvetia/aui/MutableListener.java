/*
 * Attaches one Mutable instance or clears the current one.
 */
package biz.melvetia.aui;

public interface MutableListener {

    void setListener(Mutable mut);

    void unsetListener();
}
