/*
 * Groups nested action types; HomeScreenReady has no fields, so only its class carries meaning.
 */
package biz.melvetia.aui.central.home;

public class HomeScreenActions {

    public static class HomeScreenReady {
    }

}
