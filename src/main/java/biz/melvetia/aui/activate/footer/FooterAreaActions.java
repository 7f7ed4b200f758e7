package biz.melvetia.aui.activate.footer;

/**
 * Event type with no fields; its class alone identifies a footer click.
 */
public class FooterAreaActions {
    public static class Clicked {}
}
