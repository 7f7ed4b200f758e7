/*
 * Defines the action an FAQ entry row posts through the dispatcher when tapped, carrying the
 * chosen entry.
 */
package biz.melvetia.aui.central.faq.entrylist;

import biz.melvetia.aui.FaqDataStore;

public class EntryListActions {
    public static class EntrySelected {
        public final FaqDataStore.Entry entry;

        public EntrySelected(FaqDataStore.Entry entry) {
            this.entry = entry;
        }
    }

}
