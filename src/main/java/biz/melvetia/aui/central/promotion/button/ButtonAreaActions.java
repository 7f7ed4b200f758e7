/*
 * Holds the action type the button area posts when its button is tapped.
 */
package biz.melvetia.aui.central.promotion.button;

public class ButtonAreaActions {
    public static class Click {

    }
}
