/*
 * A LinearLayout for the welcome screen that builds its WelcomeKeeper around itself once a
 * component is injected, using the component's in-app dispatcher. Binding ignores the CentralStore
 * state and binds the keeper with null.
 */
package biz.melvetia.aui.central.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

public class WelcomeScreenView extends LinearLayout
implements RequiresComponent<WelcomeScreenComponent>,
        Bindable<CentralStore.State> {

    private WelcomeScreenComponent component;
    private WelcomeKeeper keeper;

    public
    WelcomeScreenView(Context context, AttributeSet attrs) {super(context, attrs);}

    /**
     * Must run before bind or unbind, because both dereference keeper, which is null until this
     * sets it.
     */
    @Override public void setComponent(WelcomeScreenComponent component) {
        this.component = component;
        // centralDispatcher() is served by inAppDispatcher() in the generated component; this view
        // itself becomes the keeper's root.
        this.keeper = new WelcomeKeeper(component.centralDispatcher(), this);

    }

    @Override public void bind(CentralStore.State state) {
        keeper.bind(null);
    }

    @Override public void unbind() {
        keeper.unbind();
    }
}
