/*
 * Hosts the pricing help inside the central activity. Once the component is set, it creates a
 * keeper in CENTRAL mode that posts to the in-app dispatcher, and forwards bind and unbind to that
 * keeper.
 */
package biz.melvetia.aui.central.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

public class HelpScreenView extends LinearLayout implements RequiresComponent<HelpScreenComponent>, Bindable<CentralStore.State> {

    private HelpKeeper keeper;

    public HelpScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The keeper is created here, so setComponent must come before bind and unbind.
     */
    @Override
    public void setComponent(HelpScreenComponent component) {
        this.keeper = new HelpKeeper(this, component.centralDispatcher(), HelpKeeper.Mode.CENTRAL);
    }

    @Override
    public void bind(CentralStore.State state) {
        // The central state is ignored; the keeper only needs some value to bind.
        keeper.bind(true);
    }

    @Override
    public void unbind() {
        keeper.unbind();
    }
}
