/*
 * Holds an empty marker action class for a plans click.
 */
package biz.melvetia.aui.central.functionality;

public class FunctionalityScreenActions {
    public static class PlansClicked {}
}
