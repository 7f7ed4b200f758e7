/*
 * Rebuilds the FAQ list's rows from the central state each time it is applied, then tells the
 * adapter its data changed.
 */
package biz.melvetia.aui.central.faq.entrylist;

import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.CentralStore;

import java.util.Collections;

public class EntryListActor implements ViewActor<CentralStore.State, EntryListKeeper> {

    @Override
    public void actOn(EntryListKeeper keeper, CentralStore.State state) {

        // Old entry rows are removed first, so applying the state twice does not duplicate rows;
        // when the fetch state is absent or is neither FETCHED nor ERROR, the list stays empty.
        keeper.adapter.removeFor(keeper.entryFit);

        if (state.faqDataState.isPresent()) {

            switch (state.faqDataState.get()) {
                case FETCHED:
                    keeper.adapter.addAll(state.entries.or(Collections.<FaqDataStore.Entry>emptyList()), keeper.entryFit);
                    break;
                case ERROR:
                    keeper.adapter.addAll(state.entries.or(Collections.<FaqDataStore.Entry>emptyList()), keeper.entryFit);
                    break;
            }
        }

        try {
            keeper.adapter.notifyDataSetChanged();
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void actOff(EntryListKeeper keeper) {

    }
}
