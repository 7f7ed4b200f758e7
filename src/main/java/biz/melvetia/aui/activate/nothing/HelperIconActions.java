/*
 * Groups action classes; Clicked carries no data, and its type alone marks a click.
 */
package biz.melvetia.aui.activate.nothing;

public class HelperIconActions {

    public static class Clicked {
    }
}
