/*
 * Holds the button area's views and turns taps into dispatcher events while bound to a promotion
 * state, leaving rendering to ButtonAreaActor.
 */
package biz.melvetia.aui.central.promotion.button;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;

public class ButtonAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {

    private final Dispatcher dispatcher;
    @Bind(R.id.one_button_layout)
    ViewGroup buttonLayout;
    @Bind(R.id.ad_one_btn)
    Button button;

    public ButtonAreaKeeper(Dispatcher dispatcher, @NotNull View v) {
        super(v, new ButtonAreaActor());
        this.dispatcher = dispatcher;
        // Views are looked up after the base constructor runs, so the annotated fields stay null
        // until this line.
        ButterKnife.bind(this, v);
    }

    @Override
    public void bind(final PromotionAreaStore.State state) {
        super.bind(state);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Click carries no data, so receivers react to its type alone.
                dispatcher.post(new ButtonAreaActions.Click());
            }
        });
        // unbind reverses these steps, clearing the listener and unregistering before the base
        // class unbinds.
        dispatcher.register(this);
    }

    @Override
    public void unbind() {
        button.setOnClickListener(null);
        dispatcher.unregister(this);
        super.unbind();
    }
}
