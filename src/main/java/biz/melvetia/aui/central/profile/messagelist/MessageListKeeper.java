package biz.melvetia.aui.central.profile.messagelist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.profile.ProfileAreaActions;
import biz.melvetia.aui.central.profile.ProfileAreaStore;
import biz.melvetia.aui.central.profile.empty.EmptyKeeper;
import biz.melvetia.aui.central.profile.header.FixedHeaderAreaKeeper;
import biz.melvetia.aui.central.profile.message.MessageKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Owns the recycler list and its adapter. The header, message and empty factories are given
 * together so the adapter can show each kind of entry.
 */
public class MessageListKeeper extends ViewKeeper<ProfileAreaStore.State> {

    final Fitter.Adapter adapter;
    final MessageKeeper.Factory messageFit;
    final FixedHeaderAreaKeeper.Factory headerFit;
    final EmptyKeeper.Factory emptyFit;

    private final Dispatcher dispatcher;

    private final MessageSelectionActor selectionActor;

    @Bind(R.id.ad_profile_list)
    RecyclerView list;

    public MessageListKeeper(Dispatcher dispatcher, View view) {
        super(view, new MessageListActor());
        // Views must be bound before prepareList, which uses list.
        ButterKnife.bind(this, view);
        this.dispatcher = dispatcher;

        // One selection actor serves every message row, so the last click is kept across rows.
        selectionActor = new MessageSelectionActor(dispatcher);
        messageFit = new MessageKeeper.Factory(selectionActor);
        headerFit = new FixedHeaderAreaKeeper.Factory(dispatcher);
        emptyFit = new EmptyKeeper.Factory();
        adapter = new Fitter.Adapter(headerFit, messageFit, emptyFit);
        prepareList();
    }

    @Override
    public void bind(ProfileAreaStore.State s) {
        super.bind(s);
        // Listens on the dispatcher only while bound. unbind unregisters before unbinding the
        // rest.
        dispatcher.register(this);
    }

    @Override
    public void unbind() {
        dispatcher.unregister(this);
        super.unbind();
    }

    private void prepareList() {
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    /**
     * Sent as an event so the dispatcher's subscribers, not this keeper, react to the fixed area.
     */
    void fixedAreaShown(boolean show) {
        dispatcher.post(new ProfileAreaActions.FixedAreaShown(show));
    }
}
