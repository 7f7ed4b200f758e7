/*
 * Formats a tariff price by returning the tariff's own preformatted price string.
 */
package biz.melvetia.aui.activate.tariff;

import appdata.android.api.model.Tariff;

public class DefaultTariffPriceFormatter {

    public String format(Tariff tariff) {
        return tariff.getFormattedPrice();
    }
}
