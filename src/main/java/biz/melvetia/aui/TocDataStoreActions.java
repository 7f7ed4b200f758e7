/*
 * Empty marker classes used as action messages, one for a language change and one for a load.
 */
package biz.melvetia.aui;

public class TocDataStoreActions {
    public static class LanguageChanged {}
    public static class Load {}
}
