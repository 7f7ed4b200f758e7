/*
 * Empty message type that asks the FAQ store to start loading.
 */
package biz.melvetia.aui;

public class FaqDataStoreActions {
    public static class Load {}
}
