/*
 * Turns property-change callbacks into dispatcher actions. A TARIFFS change posts a Load for the
 * app it concerns. A TARIFF_STATUS change posts StatusChanged with the tariff. Other fields are
 * ignored.
 */
package biz.melvetia.aui;

import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.PropertyListener;
import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;

import javax.inject.Inject;

public class TariffApiListener implements PropertyListener {

    private final Dispatcher dispatcher;

    @Inject
    public TariffApiListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I i) {
        // Fields are compared by identity, and the value is cast to the type each field carries.
        if (field == Properties.TARIFFS) {
            dispatcher.post(new TariffStoreActions.Load((App) i));
        }
        if (field == Properties.TARIFF_STATUS) {
            dispatcher.post(new ActivationStoreActions.StatusChanged((Tariff) i));
        }
    }
}
