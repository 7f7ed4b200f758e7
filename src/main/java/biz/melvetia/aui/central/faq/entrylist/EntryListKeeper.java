/*
 * Owns the FAQ RecyclerView and its adapter. The constructor binds the list view, creates one
 * entry-row factory that shares the dispatcher, wraps it in the adapter and attaches that adapter
 * to the list. Rendering of central state goes to an EntryListActor, which adds rows through this
 * adapter using the same factory.
 */
package biz.melvetia.aui.central.faq.entrylist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.faq.entry.EntryKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

public class EntryListKeeper extends ViewKeeper<CentralStore.State> {
    @Bind(R.id.ad_faq_list)
    RecyclerView list;

    final Fitter.Adapter adapter;
    final EntryKeeper.Factory entryFit;

    private final Dispatcher dispatcher;

    public EntryListKeeper(Dispatcher dispatcher, View rootView) {
        super(rootView, new EntryListActor());
        // Must run before prepareList, which reads the list field that this call sets.
        ButterKnife.bind(this, rootView);

        this.dispatcher = dispatcher;

        this.entryFit = new EntryKeeper.Factory(dispatcher);

        this.adapter = new Fitter.Adapter(new Fitter.Fit[]{
                entryFit,
        });

        prepareList();
    }

    @Override
    public void bind(CentralStore.State state) {
        super.bind(state);

        // Paired with unregister in unbind, so registration lasts only while the keeper is bound.
        dispatcher.register(this);
    }

    @Override
    public void unbind() {
        super.unbind();

        dispatcher.unregister(this);
    }

    private void prepareList() {
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }
}
