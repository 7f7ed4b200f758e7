/*
 * Turns AppData environment property changes into EnvironmentStoreActions on the dispatcher. Each
 * watched field is re-read from AppData, cast to its payload type and posted as the matching
 * action. init runs the conditions step once, so values already known at start are posted without
 * waiting for a change. A field that matches no constant posts nothing.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.PropertyListener;
import appdata.android.api.Reason;

import biz.melvetia.libnative.api.Conditions;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;

import java.util.Map;

import javax.inject.Inject;

public class EnvironmentApiListener implements PropertyListener {

    private final Dispatcher dispatcher;

    @Inject
    public EnvironmentApiListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void init() {
        // run on start
        processConditions();
    }

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I key) {
        // Fields are compared by identity against the Properties constants.
        if (field == Properties.APPDATA_STATE) {
            processAppDataState();
        }
        if (field == Properties.HALT_REASON) {
            processHaltReason();
        }
        if (field == Properties.NEXT_RETRY_IN_MS) {
            processNextRetryInMs();
        }
        if (field == Properties.CONDITIONS) {
            processConditions();
        }
        if (field == Properties.PERMISSIONS) {
            processPermissions();
        }

    }

    private void processAppDataState() {
        // The payload is cast and posted without checking the property status.
        AppDataState state = (AppDataState) AppData.getProperty(Properties.APPDATA_STATE).payload;
        dispatcher.post(new EnvironmentStoreActions.AppDataStateSwitched(state));
    }

    private void processHaltReason() {
        Optional<Reason> reason = (Optional) AppData.getProperty(Properties.HALT_REASON).payload;
        dispatcher.post(new EnvironmentStoreActions.Error(reason));
    }

    private void processNextRetryInMs() {
        Long nextRetryInMs = (Long) AppData.getProperty(Properties.NEXT_RETRY_IN_MS).payload;
        dispatcher.post(new EnvironmentStoreActions.NextRetryIn(nextRetryInMs));
    }

    private void processConditions() {
        Conditions c = (Conditions) AppData.getProperty(Properties.CONDITIONS).payload;
        // An MSISDN is posted only when isReal is true and a storage path only when it is
        // non-empty, so one conditions change can post zero, one or two actions.
        if (c.getMsisdn().isReal()) {
            dispatcher.post(new EnvironmentStoreActions.MsidsnDelivered(c.getMsisdn().getValue()));
        }
        if (!c.getStoragePath().isEmpty()) {
            dispatcher.post(new EnvironmentStoreActions.StoragePathDelivered(c.getStoragePath()));
        }
    }

    private void processPermissions() {
        // This is an unchecked cast: the map's key and value types are not verified at runtime.
        Map<Permission.Type, Permission.State> p = (Map<Permission.Type, Permission.State>) AppData.getProperty(Properties.PERMISSIONS).payload;
        dispatcher.post(new EnvironmentStoreActions.PermissionsChanged(p));
    }

}
