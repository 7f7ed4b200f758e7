package biz.melvetia.aui.central.promotion;

import android.view.View;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NoopActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.button.ButtonAreaKeeper;
import biz.melvetia.aui.central.promotion.list.PromotionListKeeper;

import com.squareup.otto.Subscribe;

/**
 * Binds the list and button areas to one state and rebinds all of them for every posted state.
 */
public class PromotionAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {

    final PromotionListKeeper promotionList;

    final ButtonAreaKeeper buttons;

    private final Dispatcher dispatcher;

    public PromotionAreaKeeper(Dispatcher dispatcher, View view) {
        // This keeper's own actor does nothing. The child keepers do the work.
        super(view, new NoopActor());
        promotionList = new PromotionListKeeper(dispatcher, view);
        buttons = new ButtonAreaKeeper(dispatcher, view);
        this.dispatcher = dispatcher;
    }

    @Override
    public void bind(PromotionAreaStore.State s) {
        super.bind(s);
        promotionList.bind(s);
        buttons.bind(s);
        // Registered after the children are bound, so a delivered state finds them ready.
        dispatcher.register(this);
    }

    @Override
    public void unbind() {
        super.unbind();
        promotionList.unbind();
        buttons.unbind();
        dispatcher.unregister(this);
    }

    @Subscribe
    public void onStateChanged(PromotionAreaStore.State s) {
        bind(s);
    }
}
