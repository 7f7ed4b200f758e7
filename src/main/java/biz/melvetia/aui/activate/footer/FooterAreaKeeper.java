/*
 * Keeps the footer view and ties it to the dispatcher. The constructor injects footerLayout and
 * installs FooterAreaActor. bind registers after the base bind, and unbind unregisters before the
 * base unbind.
 */
package biz.melvetia.aui.activate.footer;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;

import butterknife.Bind;
import butterknife.ButterKnife;

public class FooterAreaKeeper extends ViewKeeper<ActivateAreaStore.State> {

    private final Dispatcher dispatcher;

    @Bind(R.id.footer_layout) ViewGroup footerLayout;

    public FooterAreaKeeper(Dispatcher dispatcher, View view) {
        // Unlike the buttons keeper, this passes no actor delay argument to the base class.
        super(view, new FooterAreaActor());
        this.dispatcher = dispatcher;
        ButterKnife.bind(this, view);
    }

    @Override public void bind(ActivateAreaStore.State state) {
        super.bind(state);
        dispatcher.register(this);
    }

    @Override public void unbind() {
        dispatcher.unregister(this);
        super.unbind();
    }
}
