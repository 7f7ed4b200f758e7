/*
 * Prints the raw price divided by ten as US dollars, so a price of 1999 gives "$199.90".
 */
package biz.melvetia.aui.activate.tariff;

import appdata.android.api.model.Tariff;

import java.util.Locale;

public class FakeTariffPriceFormatter {

    public String format(Tariff tariff) {
        return String.format(Locale.US, "$%.2f", ((double)tariff.getPrice()) / 10.0);
    }
}
