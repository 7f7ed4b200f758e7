/*
 * Holds the event the header posts when its close control is clicked.
 */
package biz.melvetia.aui.activate.header;

public class HeaderAreaActions  {
    public static class CloseClicked {}
}
