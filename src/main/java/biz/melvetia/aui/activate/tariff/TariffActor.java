/*
 * Renders one tariff row: the duration and price text and its color, the not-affordable notice,
 * the row background and, on first rows only, the banner label. All styling comes from values the
 * TariffKeeper resolves once in its constructor, so this actor holds only a price formatter.
 * Affordability drives three outputs in step: text color, notice visibility and background.
 */
package biz.melvetia.aui.activate.tariff;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import appdata.android.api.model.Tariff;
import appdata.android.app.TariffPriceFormatter;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.header.TimeUtil;

public class TariffActor implements ViewActor<Tariff, TariffKeeper> {

    private final TariffPriceFormatter tariffFormatter = new TariffPriceFormatter();

    @Override
    public void actOn(TariffKeeper k, Tariff tariff) {

        // Only first-row keepers look up tvBanner, and on other rows it is null, so this guard
        // keeps the write away from it.
        if (k.firstRow) {
            setBannerLabelText(k, tariff);
        }

        // The selection icon is hidden on every call.
        k.iconSelected.setVisibility(View.INVISIBLE);

        setFormattedTariffDurationAndPrice(k, tariff);
        decideOnOutOfBalanceText(k, tariff);
        decideOnBackground(k, tariff);
    }

    @Override
    public void actOff(TariffKeeper k) {
    }

    private void decideOnBackground(TariffKeeper k, Tariff tariff) {
        if (tariff.isAffordable()) {
            setBackground(k, k.affordableDrawable);
        } else {
            setBackground(k, k.unaffordableDrawable);
        }
    }

    private void setFormattedTariffDurationAndPrice(TariffKeeper k, Tariff tariff) {

        String formattedPriceOrFree;
        // A zero price shows the resource string instead of a formatted amount.
        if (tariff.getPrice() == 0) {
            formattedPriceOrFree = k.getView().getResources().getString(R.string.tariff_text_price_zero);
        } else {
            formattedPriceOrFree = tariffFormatter.format(tariff);
        }

        // The asterisks are literal, so a duration label L and price P give "*L* P".
        k.tvDurationPrice.setText("*" + TimeUtil.makeTariffLabel(k.getView().getResources(),
                tariff.getDuration()) + "* " + formattedPriceOrFree);

        if (tariff.isAffordable()) {
            k.tvDurationPrice.setTextColor(k.affordableTextColor);
        } else {
            k.tvDurationPrice.setTextColor(k.unaffordableTextColor);
        }
    }

    private void decideOnOutOfBalanceText(TariffKeeper k, Tariff tariff) {
        if (!tariff.isAffordable()) {
            k.tvNotAffordable.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the notice from layout, so affordable rows take up no space for it.
            k.tvNotAffordable.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private void setBackground(TariffKeeper k, Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices need the deprecated
        // call.
        if (k.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            k.layout.setBackgroundDrawable(drawable);
        } else {
            k.layout.setBackground(drawable);
        }
    }

    private void setBannerLabelText(TariffKeeper k, Tariff tariff) {

        Tariff.SourceType sourceType = tariff.getSourceType();

        // CAMPAIGN tariffs get the special-offer label, and every other source type gets the
        // recommended one.
        if (sourceType.equals(Tariff.SourceType.CAMPAIGN)) {
            showBannerLabel(k, k.specialOfferTariffLabelText);
        } else {
            showBannerLabel(k, k.recommendedTariffLabelText);
        }
    }

    private void showBannerLabel(TariffKeeper k, String labelText) {
        k.tvBanner.setText(labelText);
    }
}
