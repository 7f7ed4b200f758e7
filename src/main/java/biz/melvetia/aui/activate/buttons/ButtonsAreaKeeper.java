/*
 * Holds the activation screen's button views, turns their clicks into dispatcher events, and
 * decides the button mode from each bound state. The constructor injects the views through
 * ButterKnife. bind stores the state, records the mode that ButtonsAreaActor reads through
 * getMode, registers with the dispatcher and attaches listeners. unbind undoes these steps in
 * reverse order.
 */
package biz.melvetia.aui.activate.buttons;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.ButtonsAreaHelper;
import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ButtonsAreaKeeper extends ViewKeeper<ActivateAreaStore.State> {
    private final Dispatcher dispatcher;

    @Bind(R.id.two_buttons_layout) ViewGroup twoButtonsLayout;
    @Bind(R.id.one_button_layout) ViewGroup oneButtonsLayout;

    @Bind(R.id.ad_one_btn) Button oneCta;
    @Bind(R.id.ad_two_btns_btn_continue) Button twoCta;
    @Bind(R.id.ad_two_btns_btn_more_tariffs) Button twoMt;

    private static final int DELAY_TO_TRIGGER_ACTOR = 20;
    /**
     * Stays NORMAL until the first bind replaces it.
     */
    private ButtonsAreaMode mode = ButtonsAreaMode.NORMAL;

    public ButtonsAreaKeeper(Dispatcher dispatcher, View view) {
        super(view, new ButtonsAreaActor(), DELAY_TO_TRIGGER_ACTOR);
        this.dispatcher = dispatcher;
        // Fills the @Bind fields. This must run before bind or unbind touch the buttons.
        ButterKnife.bind(this, view);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new ButtonsAreaActions.CtaClicked());
        }
    };

    private View.OnClickListener onBlockAppClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new ButtonsAreaActions.BlockAppClicked());
        }
    };

    @Override public void bind(ActivateAreaStore.State state) {
        super.bind(state);
        // Recomputed on every bind, so the actor reads the mode for the latest state.
        this.mode = ButtonsAreaHelper.decideMode(state);
        dispatcher.register(this);

        // Both CTAs post CtaClicked; only twoMt posts BlockAppClicked.
        oneCta.setOnClickListener(onClick);
        twoCta.setOnClickListener(onClick);
        twoMt.setOnClickListener(onBlockAppClick);
    }

    /**
     * Listeners are cleared and the dispatcher registration dropped before the base class unbinds,
     * the reverse of bind.
     */
    @Override public void unbind() {
        oneCta.setOnClickListener(null);
        twoCta.setOnClickListener(null);
        twoMt.setOnClickListener(null);

        dispatcher.unregister(this);
        super.unbind();
    }

    public ButtonsAreaMode getMode() {
        return mode;
    }
}
