/*
 * Single callback that receives an int resource id.
 */
package biz.melvetia.aui;

public interface Mutable {
    void mute(int resourceId);
}
