/*
 * Carries the tariff a user just picked, as the event TariffSelectionActor posts through the
 * dispatcher.
 */
package biz.melvetia.aui.activate.tarifflist;

import appdata.android.api.model.Tariff;

public class TariffListActions {

    public static class TariffSelected {
        public final Tariff tariff;

        public TariffSelected(Tariff tariff) {
            this.tariff = tariff;
        }
    }


}
