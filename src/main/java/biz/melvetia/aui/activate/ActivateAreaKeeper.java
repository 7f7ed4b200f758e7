/*
 * Shows the activation area for one app by passing each store state to four child keepers: tariff
 * list, buttons, footer and offline dialog. The container view is shared by this keeper and all
 * its children. While bound it listens on the dispatcher for new states and rebinds when one
 * arrives.
 */
package biz.melvetia.aui.activate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NoopActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.buttons.ButtonsAreaKeeper;
import biz.melvetia.aui.activate.footer.FooterAreaKeeper;
import biz.melvetia.aui.activate.offlinedialog.OfflineDialogKeeper;
import biz.melvetia.aui.activate.tarifflist.TariffListKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class ActivateAreaKeeper extends ViewKeeper<ActivateAreaStore.State> {

    private final App app;

    @Bind(R.id.ad_tariff_list) public RecyclerView list;

    final TariffListKeeper tariffList;
    final ButtonsAreaKeeper buttons;
    final FooterAreaKeeper footer;
    final OfflineDialogKeeper offlineDialog;
    private final Dispatcher dispatcher;

    public ActivateAreaKeeper(App app, Dispatcher dispatcher, View container) {
        super(container, new NoopActor());
        // Fills the list field from the container before the child keepers are built over the same
        // container.
        ButterKnife.bind(this, container);
        tariffList = new TariffListKeeper(dispatcher, container);
        buttons = new ButtonsAreaKeeper(dispatcher, container);
        footer = new FooterAreaKeeper(dispatcher, container);
        offlineDialog = new OfflineDialogKeeper(dispatcher, container);
        this.dispatcher = dispatcher;
        this.app = app;
    }

    /**
     * Every child receives the same state object, and each child binds after this keeper's own
     * base bind.
     */
    @Override public void bind(ActivateAreaStore.State s) {
        super.bind(s);
        tariffList.bind(s);
        buttons.bind(s);
        footer.bind(s);
        offlineDialog.bind(s);
        // The keeper subscribes only once bind has run, so no state changes arrive before the
        // first bind; unbind removes the subscription after the children are unbound.
        this.dispatcher.register(this);
    }

    @Override public void unbind() {
        super.unbind();
        tariffList.unbind();
        buttons.unbind();
        footer.unbind();
        offlineDialog.unbind();
        this.dispatcher.unregister(this);
    }

    @Subscribe public void onStateChanged(ActivateAreaStore.State s) {
        // A state belongs to this keeper only if its app equals this keeper's app; states for any
        // other app are ignored.
        if (!app.equals(s.app)) { return; }
        bind(s);
    }

}
