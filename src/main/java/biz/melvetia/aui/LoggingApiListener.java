/*
 * Listens for AppData property changes and writes an error log line whenever the changed
 * property's status is not OK. Primary fields are looked up without input, secondary ones with the
 * input that came with the change. The log line names the field through a fixed identity lookup.
 */
package biz.melvetia.aui;

import android.util.Log;

import appdata.android.api.AppData;
import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.Property;
import appdata.android.api.PropertyListener;

public class LoggingApiListener implements PropertyListener {

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I input) {
        if (field instanceof Field.Primary) {
            printPropertyStatus(getName(field), (Field.Primary<?>) field);
        }

        if (field instanceof Field.Secondary) {
            printPropertyStatus(getName(field), (Field.Secondary<?, I>) field, input);
        }
    }

    private void printPropertyStatus(String nameString, Field.Primary<?> name) {
        Property<?> property = AppData.getProperty(name);

        // Fields whose status is OK produce no output, so a healthy app logs nothing here.
        if (!property.status.isOk()) {
            Log.e("AppData", String.format("%s, %s", nameString, property.status));
        }
    }

    private <I> void printPropertyStatus(String nameString, Field.Secondary<?, I> name, I input) {
        String inputString = input.toString();
        Property<?> property = AppData.getProperty(name, input);

        if (!property.status.isOk()) {
            Log.e("AppData", String.format("%s for %s, %s", nameString, inputString, property.status));
        }
    }

    /**
     * Compares by reference against known Properties constants. For example, CONDITIONS gives
     * Conditions, and any field not listed gives unknown.
     */
    private String getName(Field<?,?> f) {
        return
            f == Properties.APPDATA_STATE ? "AppDataState" :
            f == Properties.CONDITIONS ? "Conditions" :
            f == Properties.PERMISSIONS ? "Permissions" :
            f == Properties.APPS ? "Apps" :
            f == Properties.FOREGROUND_APP ? "ForegroundApp" :
            f == Properties.HALT_REASON ? "HaltReason" :
            f == Properties.MESSAGES ? "Messages" :
            f == Properties.TARIFF_STATUS ? "TariffStatus" :
            f == Properties.TARIFFS ? "Tariffs" :
            "unknown";
    }
}
