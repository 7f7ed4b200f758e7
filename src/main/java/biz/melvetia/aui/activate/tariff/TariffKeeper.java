/*
 * Holds one tariff row's views and the resources TariffActor needs to render it, and routes clicks
 * to a shared TariffSelectionActor. The constructor finds the views, resolves label texts,
 * drawables, colors, SDK level and dp margins once, and installs a click listener. bind stores the
 * tariff as the root view's tag and lets the selection actor style the row. A click reads that tag
 * back, reports it through click and then reapplies actOn. The Factory chooses the first-row or
 * regular layout and builds one keeper per row.
 */
package biz.melvetia.aui.activate.tariff;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.api.model.Tariff;
import appdata.android.app.widget.IconView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.tarifflist.TariffSelectionActor;
import biz.melvetia.libui.list.android.Fitter;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class TariffKeeper extends ViewKeeper<Tariff> {

    public final ViewGroup layout;
    public final TextView tvDurationPrice;
    public final IconView iconSelected;
    public final TextView tvNotAffordable;
    /**
     * Set only when firstRow is true, because only the first-row layout has its banner label
     * looked up.
     */
    @Nullable
    public final TextView tvBanner;

    /**
     * Fixed per keeper, this flag decides both the banner lookup here and whether TariffActor
     * writes the banner text.
     */
    public final boolean firstRow;

    private final TariffSelectionActor selectionActor;

    public final String recommendedTariffLabelText;
    public final String specialOfferTariffLabelText;

    public final Drawable affordableDrawable;
    public final Drawable unaffordableDrawable;

    public final int unaffordableTextColor;
    public final int affordableTextColor;

    public final int sdkVersion;

    public final int leftMarginInPx;
    public final int topMarginInPx;
    public final int bottomMarginInPx;

    private static final int LEFT_MARGIN_IN_DP = 10;
    private static final int TOP_MARGIN_IN_DP = 9;
    private static final int BOTTOM_MARGIN_IN_DP = 9;

    public TariffKeeper(View v, final boolean firstRow, TariffSelectionActor sa) {
        super(v, new TariffActor());

        layout = (ViewGroup) v.findViewById(R.id.layoutTariffInformation);
        tvDurationPrice = (TextView) v.findViewById(R.id.duration_and_price_tv);
        iconSelected = (IconView) v.findViewById(R.id.selected_icon);
        tvNotAffordable = (TextView) v.findViewById(R.id.not_affordable_tv);
        // Other rows skip the lookup and keep null, so code must check firstRow before using
        // tvBanner.
        if (firstRow) {
            tvBanner = (TextView) v.findViewById(R.id.banner_label_tv);
        } else {
            tvBanner = null;
        }

        this.firstRow = firstRow;

        selectionActor = sa;

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set in bind, so a click acts on the tariff last bound to this row,
                // not on one captured at construction.
                Tariff t = (Tariff) v.getTag();
                selectionActor.click(TariffKeeper.this, t);
                selectionActor.actOn(TariffKeeper.this, t);
            }
        });

        // Strings, drawables and colors are resolved once per keeper, which keeps these lookups
        // out of each bind.
        Context context = v.getContext();

        //get label texts:
        recommendedTariffLabelText = context.getString(R.string.tariff_label_most_popular);
        specialOfferTariffLabelText = context.getString(R.string.tariff_label_special_offer);

        //get drawables:
        affordableDrawable = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_affordable);
        unaffordableDrawable = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_unaffordable);

        //get colors:
        //noinspection deprecation
        unaffordableTextColor = context.getResources().getColor(R.color.ad_tariff_unaffordable_text);
        //noinspection deprecation
        affordableTextColor = context.getResources().getColor(R.color.ad_primary_text);

        //get some constants:
        sdkVersion = Build.VERSION.SDK_INT;

        //prepare margins
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Margins use the system display metrics, not the view context's: at densityDpi 320 the 10
        // dp left margin becomes 20 px and the 9 dp margins become 18 px.
        leftMarginInPx = DpUtil.dpToPx(displayMetrics, LEFT_MARGIN_IN_DP);
        topMarginInPx = DpUtil.dpToPx(displayMetrics, TOP_MARGIN_IN_DP);
        bottomMarginInPx = DpUtil.dpToPx(displayMetrics, BOTTOM_MARGIN_IN_DP);

    }

    @Override
    public void bind(Tariff tariff) {
        super.bind(tariff);
        // The click listener reads this tag back, so it must be refreshed on every bind.
        getView().setTag(tariff);
        selectionActor.actOn(this, tariff);
    }

    public static class Factory extends Fitter.Fit<Tariff> {

        private final boolean firstRow;
        private final TariffSelectionActor selectionActor;

        public Factory(boolean firstRow, TariffSelectionActor selectionActor) {
            this.firstRow = firstRow;
            this.selectionActor = selectionActor;
        }

        @NotNull
        @Override
        public Fitter.Binder<Tariff> create(@Nullable ViewGroup parent) {
            // The first-row layout is used only when firstRow is true, matching the banner lookup
            // in the constructor.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(firstRow ? R.layout.abapp_ite_tariff_list_entry_first : R.layout.abapp_ite_tariff_list_entry, parent, false);

            return new TariffKeeper(v, firstRow, selectionActor);
        }
    }
}
