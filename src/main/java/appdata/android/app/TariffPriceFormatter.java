package appdata.android.app;

import biz.melvetia.aui.activate.tariff.DefaultTariffPriceFormatter;

/**
 * Adds nothing: the price shown is the one the tariff carries, as on the success row.
 */
public class TariffPriceFormatter extends DefaultTariffPriceFormatter {
}
