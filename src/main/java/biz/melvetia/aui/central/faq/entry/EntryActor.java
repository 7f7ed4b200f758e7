/*
 * Sets the header text of an FAQ entry row from the entry's header map, keyed by the device
 * locale's language code.
 */
package biz.melvetia.aui.central.faq.entry;

import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.ViewActor;

public class EntryActor implements ViewActor<FaqDataStore.Entry, EntryKeeper> {

    @Override
    public void actOn(EntryKeeper keeper, FaqDataStore.Entry state) {
        String lang = keeper.rootView.getContext().getResources().getConfiguration().locale.getLanguage();

        if (state.header.containsKey(lang)) {
            keeper.tvEntryHeader.setText(state.header.get(lang));
        } else {
            // A language with no key, such as "fr" when only "en" and "de" exist, shows the "en"
            // text.
            keeper.tvEntryHeader.setText(state.header.get("en"));
        }
    }

    @Override
    public void actOff(EntryKeeper keeper) {

    }
}
