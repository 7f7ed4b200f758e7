/*
 * Shows the FAQ entry list. setComponent creates an EntryListKeeper on the component's central
 * dispatcher, and each bind forwards the central state to it and requests the FAQ data.
 */
package biz.melvetia.aui.central.faq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.FaqDataStoreActions;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.faq.entrylist.EntryListKeeper;

public class FaqScreenView extends LinearLayout implements RequiresComponent<FaqScreenComponent>, Bindable<CentralStore.State> {

    private FaqScreenComponent component;
    private EntryListKeeper keeper;

    public FaqScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponent(FaqScreenComponent component) {
        this.component = component;
        // Because the keeper is created here, setComponent must run before bind or unbind, which
        // use it unguarded.
        this.keeper = new EntryListKeeper(component.centralDispatcher(), this);
    }

    @Override
    public void bind(CentralStore.State state) {
        keeper.bind(state);
        // Posted on every bind, after the keeper has the state.
        component.dispatcher().post(new FaqDataStoreActions.Load());
    }

    @Override
    public void unbind() {
        keeper.unbind();
    }
}
