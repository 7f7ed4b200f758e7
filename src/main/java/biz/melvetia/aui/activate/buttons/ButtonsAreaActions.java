/*
 * Field-less event classes that the buttons keeper posts when a button is clicked.
 */
package biz.melvetia.aui.activate.buttons;

public class ButtonsAreaActions {
    public static class CtaClicked {}
    public static class BlockAppClicked {}
}
