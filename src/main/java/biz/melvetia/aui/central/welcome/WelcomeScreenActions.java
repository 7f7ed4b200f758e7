/*
 * Empty classes with no data, used only as distinct ButterClicked-style action types:
 * ButtonClicked and TocClicked.
 */
package biz.melvetia.aui.central.welcome;

public class WelcomeScreenActions {
    public static class ButtonClicked {}
    public static class TocClicked {}
}
