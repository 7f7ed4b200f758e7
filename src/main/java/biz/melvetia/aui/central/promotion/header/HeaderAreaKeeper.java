/*
 * Holds the promotion header's views and hands rendering to HeaderAreaActor. Its nested Factory
 * inflates the header layout and wraps it in a keeper for Fitter.
 */
package biz.melvetia.aui.central.promotion.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import appdata.android.app.widget.MaskIconView;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HeaderAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {

    @Bind(R.id.aui_promotion_header_text)
    TextView text;
    @Bind(R.id.aui_promotion_header_app_icon)
    MaskIconView icon;
    @Bind(R.id.aui_info_group)
    ViewGroup infoLayout;
    @Bind(R.id.aui_info_description)
    TextView infoDescription;
    @Bind(R.id.aui_info_expiration)
    TextView infoExpiration;
    @Bind(R.id.aui_info_state)
    ImageView infoIcon;


    public HeaderAreaKeeper(@NotNull View v) {
        super(v, new HeaderAreaActor());
        // The bound fields are null until this call, so the actor can only reach them after
        // construction completes.
        ButterKnife.bind(this, v);
    }

    /**
     * bind and unbind add nothing beyond the base class.
     */
    @Override
    public void bind(PromotionAreaStore.State state) {
        super.bind(state);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<PromotionAreaStore.State> {

        @NotNull
        @Override
        public Fitter.Binder<PromotionAreaStore.State> create(@Nullable ViewGroup parent) {
            // Passing false for attachToRoot lets the parent supply layout parameters without
            // adding the view to it, leaving the receiver of the binder to attach it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_area_promotion_header, parent, false);
            return new HeaderAreaKeeper(v);
        }
    }
}
