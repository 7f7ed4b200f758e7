/*
 * Layout that builds the offline screen's store and keeper once, on the first bind whose state
 * carries an app. That first bind creates a private Dispatcher. OfflineStore listens on it and on
 * the component's dispatcher, while OfflineKeeper posts clicks to it. The view also subscribes to
 * it and forwards each OfflineStore.State to the keeper. setComponent must come before that first
 * bind, and unbind tears the chain down so a later bind rebuilds it.
 */
package biz.melvetia.aui.central.offline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import appdata.android.api.model.App;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import com.squareup.otto.Subscribe;

/**
 * Shows the offline screen for an app.
 */
public class OfflineScreenView extends LinearLayout implements RequiresComponent<OfflineScreenComponent>, Bindable<CentralStore.State> {
    private OfflineScreenComponent component;
    private OfflineStore store;
    private Dispatcher secondaryDispatcher;
    private OfflineKeeper keeper;
    private App app;

    public OfflineScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponent(OfflineScreenComponent component) {
        this.component = component;
    }

    @Override
    public void bind(CentralStore.State state) {
        // Once a store exists, further states are ignored, even ones carrying a different app.
        if (store == null) {
            if (!state.app.isPresent()) {
                Log.e("AppData", "OfflineScreenView got a state with no app.");
            } else {
                // Create a store to provide data and initialize the keeper.
                // We also keep a reference to the dispatcher for the store and views to communicate with each other.
                app = state.app.get();
                secondaryDispatcher  = new Dispatcher();
                store = new OfflineStore(app, component.dispatcher(), secondaryDispatcher);
                keeper = new OfflineKeeper(this, secondaryDispatcher);
                store.bind();
                // Registered last: Otto calls the store's @Produce method on registration, so
                // onSecondary runs at once and needs the keeper to exist already.
                secondaryDispatcher.register(this);
            }
        }
    }

    @Subscribe
    public void onSecondary(OfflineStore.State s) {
        keeper.bind(s);
    }

    @Override
    public void unbind() {
        if(store != null) {
            // Unsubscribes first so no State reaches the keeper after it is unbound.
            secondaryDispatcher.unregister(this);
            keeper.unbind();

            store.unbind();
            // Clearing the store makes the next bind build a new dispatcher, store and keeper.
            store = null;
        }
    }
}
