/*
 * Hosts the detail screen. On the first bind whose central state holds an app, it builds an
 * ActivateAreaStore and an ActivateAreaKeeper joined by a private Dispatcher. The store posts into
 * that private dispatcher, and this view receives its states through onSecondary and hands them to
 * the keeper. setComponent must come before such a bind, since the setup reads
 * component.dispatcher().
 */
package biz.melvetia.aui.central.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import appdata.android.api.model.App;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.activate.ActivateAreaKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.aui.central.CentralStore;

import com.squareup.otto.Subscribe;

public class DetailScreenView extends LinearLayout implements RequiresComponent<DetailScreenComponent>, Bindable<CentralStore.State> {

    private DetailScreenComponent component;
    private Dispatcher secondaryDispatcher;
    private ActivateAreaStore store;
    private ActivateAreaKeeper keeper;
    private App app;

    public DetailScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponent(DetailScreenComponent component) {
        this.component = component;
    }

    @Override
    public void bind(CentralStore.State state) {
        // A non-null store means setup already ran, so repeated binds change nothing until unbind
        // clears it.
        if (store == null) {
            // With no app, only an error is logged; the fields stay unset and the next bind tries
            // again.
            if (!state.app.isPresent()) {
                Log.e("AppData", "DetailScreenView got a state with no app.");
            } else {
                app = state.app.get();
                secondaryDispatcher = new Dispatcher();
                store = new ActivateAreaStore(app, ActivateAreaStore.Mode.HOME, component.dispatcher(), secondaryDispatcher);
                keeper = new ActivateAreaKeeper(app, secondaryDispatcher, this);
                component.dispatcher().post(new TariffStoreActions.Load(state.app.get()));
                store.bind();
                // Registration makes this view's @Subscribe method receive the
                // ActivateAreaStore.State values posted on the private dispatcher.
                secondaryDispatcher.register(DetailScreenView.this);
            }
        }
    }

    @Subscribe
    public void onSecondary(ActivateAreaStore.State s) {
        keeper.bind(s);
    }

    @Override
    public void unbind() {
        if (store != null) {
            secondaryDispatcher.unregister(DetailScreenView.this);
            keeper.unbind();
            store.unbind();
            // Clearing store lets a later bind build a fresh store, keeper and dispatcher.
            store = null;
        }
    }
}
