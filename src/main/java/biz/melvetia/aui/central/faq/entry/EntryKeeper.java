/*
 * Holds the views of one FAQ entry row and makes the row clickable. The nested factory inflates
 * the row layout and builds a keeper that shares the given dispatcher. The keeper hands header
 * rendering to an EntryActor. On bind it tags the root view with the entry, so the click listener
 * can post an EntrySelected action carrying that entry.
 */
package biz.melvetia.aui.central.faq.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.faq.entrylist.EntryListActions;
import biz.melvetia.libui.list.android.Fitter;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class EntryKeeper extends ViewKeeper<FaqDataStore.Entry> {

    public static class Factory extends Fitter.Fit<FaqDataStore.Entry> {

        private final Dispatcher dispatcher;

        public Factory(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        @NotNull
        public Fitter.Binder<FaqDataStore.Entry> create(@Nullable ViewGroup parent) {
            // attachToRoot is false so the list, not the inflater, adds the row to parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abapp_ite_faq_list_entry, parent, false);
            return new EntryKeeper(view, dispatcher);
        }
    }

    public final ViewGroup layout;
    public final TextView tvEntryHeader;
    public final Dispatcher dispatcher;
    public final View rootView;

    public EntryKeeper(View rootView, Dispatcher dispatcher) {
        super(rootView, new EntryActor());

        this.rootView = rootView;
        this.dispatcher = dispatcher;
        this.layout = (ViewGroup) rootView;
        this.tvEntryHeader = (TextView) rootView.findViewById(R.id.faq_entry_header);
    }

    @Override
    public void bind(final FaqDataStore.Entry state) {
        super.bind(state);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the tag set in bind rather than captured, so the listener
                // posts whatever entry the row currently holds.
                FaqDataStore.Entry entry = (FaqDataStore.Entry) view.getTag();
                dispatcher.post(new EntryListActions.EntrySelected(entry));
            }
        });
        getView().setTag(state);
    }

    @Override
    public void unbind() {
        super.unbind();

        // Cleared so an unbound row posts no selection.
        layout.setOnClickListener(null);
    }
}
