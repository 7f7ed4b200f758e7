/*
 * Layout root of the warning screen, which builds its own store and view keeper from the central
 * state. The component has to be set before the first bind, because bind takes the dispatcher from
 * it. bind creates a private secondary dispatcher that the store and keeper share, and it
 * registers this view on that dispatcher. State updates then arrive through onSecondary and are
 * passed to the keeper. unbind unregisters and resets the store so that a later bind builds
 * everything again.
 */
package biz.melvetia.aui.central.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import com.squareup.otto.Subscribe;
import com.tsengvn.typekit.Typekit;

import javax.annotation.Nullable;

public class WarningScreenView extends RelativeLayout implements RequiresComponent<WarningScreenComponent>, Bindable<CentralStore.State> {

    private WarningScreenComponent component;
    private Dispatcher secondaryDispatcher;
    @Nullable
    private WarningStore warningStore;
    private WarningKeeper warningKeeper;
    private EnvironmentStore.State env;

    public WarningScreenView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setComponent(final WarningScreenComponent component) {
        this.component = component;
    }

    @Override
    public void bind(final CentralStore.State s) {
        // A non-null store means this view is already bound, so repeated binds with new central
        // state do nothing until unbind runs.
        if (warningStore != null) return;
        env = s.env.get();
        secondaryDispatcher = new Dispatcher();
        warningStore = new WarningStore(env, component.dispatcher(), secondaryDispatcher);
        warningKeeper = new WarningKeeper(
                this,
                secondaryDispatcher,
                Typekit.getInstance().get(Typekit.Style.Custom1));
        // The store registers first so that its state producer is in place when this view
        // subscribes. The keeper is created before either registration because onSecondary uses it
        // right away.
        warningStore.bind();
        secondaryDispatcher.register(this);
    }

    @Subscribe
    public void onSecondary(final WarningStore.State s) {
        warningKeeper.bind(s);
    }

    @Override
    public void unbind() {
        secondaryDispatcher.unregister(this);
        warningKeeper.unbind();
        // Setting the store to null re-arms the guard in bind.
        if (warningStore != null) warningStore.unbind();
        warningStore = null;
    }

}
