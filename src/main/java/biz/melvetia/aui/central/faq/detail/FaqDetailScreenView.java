/*
 * Scrollable FAQ detail screen: setComponent builds a DetailKeeper over this view, and bind
 * renders the entry held in the central state.
 */
package biz.melvetia.aui.central.faq.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

public class FaqDetailScreenView extends ScrollView implements RequiresComponent<FaqDetailScreenComponent>, Bindable<CentralStore.State> {
    private FaqDetailScreenComponent component;

    private DetailKeeper keeper;

    public FaqDetailScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponent(FaqDetailScreenComponent component) {
        this.component = component;
        // setComponent must precede bind and unbind, which use the keeper without a null check.
        this.keeper = new DetailKeeper(component.centralDispatcher(), this);
    }

    @Override
    public void bind(CentralStore.State state) {
        // Expects state.entry to hold a value, unwrapped with get() before rendering.
        keeper.bind(state.entry.get());
    }

    @Override
    public void unbind() {
        keeper.unbind();
    }
}
