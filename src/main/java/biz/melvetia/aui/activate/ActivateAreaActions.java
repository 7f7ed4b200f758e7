/*
 * Defines the Close event, posted on the primary dispatcher after a header close click.
 */
package biz.melvetia.aui.activate;

public class ActivateAreaActions {
    public static class Close {}
}
