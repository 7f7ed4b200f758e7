package appdata.android.app;

import biz.melvetia.aui.activate.tariff.FakeTariffPriceFormatter;

/**
 * Adds nothing; every formatting rule comes from FakeTariffPriceFormatter.
 */
public class TariffPriceFormatter extends FakeTariffPriceFormatter {
}
