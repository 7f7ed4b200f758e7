/*
 * Holds the two message TextViews of the promotion info area and hands each bound state to an
 * InfoAreaActor, which writes the texts. The nested Factory inflates the area's layout so that a
 * Fitter adapter can create this keeper as a list item.
 */
package biz.melvetia.aui.central.promotion.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InfoAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {

    @Bind(R.id.aui_promotion_info_text_one) TextView textOne;
    @Bind(R.id.aui_promotion_info_text_two) TextView textTwo;

    public InfoAreaKeeper(@NotNull View view) {
        super(view, new InfoAreaActor());

        // Fills textOne and textTwo from the view; until this runs they are null, and the actor
        // would fail on them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(PromotionAreaStore.State summary) {
        super.bind(summary);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<PromotionAreaStore.State> {
        @Override
        public @NotNull Fitter.Binder<PromotionAreaStore.State> create(@Nullable ViewGroup parent) {
            // Inflates with attachToRoot false, so the list, not this call, adds the view to
            // parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_area_promotion_info, parent, false);
            return new InfoAreaKeeper(view);
        }
    }

}
