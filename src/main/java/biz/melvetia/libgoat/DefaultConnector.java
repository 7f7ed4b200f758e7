/*
 * Adapts the Go library's connector to the typed Java Connector interface. Each call that can fail
 * is forwarded as is, and any exception it throws is rethrown as a LibgoatException, so callers
 * handle one checked type. connect builds a DefaultSession on the Go session and wraps it in a
 * RealmSession with the shared RealmHelper and AppFactory. The device id is read from the Go side
 * once, at construction, while state and fake MSISDN are fetched anew on each call.
 */
package biz.melvetia.libgoat;

import appdata.android.api.model.App;
import appdata.android.api.model.AppFactory;
import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.persistence.RealmHelper;
import appdata.android.lib.service.go.model.JsonMessage;

import biz.melvetia.libgoat.android.RealmSession;

import com.fasterxml.jackson.databind.ObjectMapper;

import go.libgoatapi.Libgoatapi;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultConnector implements TypedConnector {

    private final Libgoatapi.Connector connector;
    private final ObjectMapper json;
    private final AppFactory appFactory;
    private final RealmHelper realmHelper;
    private final DeviceId deviceId;

    public DefaultConnector(Libgoatapi.Connector connector,
                     ObjectMapper json,
                     AppFactory appFactory,
                     RealmHelper realmHelper) {
        this.connector = connector;
        this.json = json;
        this.appFactory = appFactory;
        this.realmHelper = realmHelper;
        // Read once here; getDeviceId hands back this same object for the connector's whole
        // lifetime.
        this.deviceId = new DeviceId(connector.DeviceID());
    }

    @Override
    public void personalize(boolean force, boolean alternative) throws LibgoatException {
        try {
            connector.Personalize(force, alternative);
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public Session<App, Hint, Tariff, JsonMessage, LogEvent> connect(boolean alternative) throws LibgoatException {
        try {
            // The plain session makes the Go calls and parses the JSON; the RealmSession wrapper
            // is the object callers get back.
            DefaultSession session = new DefaultSession(connector.Connect(alternative), json, appFactory);
            return new RealmSession(session, realmHelper, appFactory);
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void corralPayload() throws LibgoatException {
        try {
            connector.CorralPayload();
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void releasePayload() throws LibgoatException {
        try {
            connector.ReleasePayload();
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void disconnect() throws LibgoatException {
        try {
            connector.Disconnect();
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void updateWifi(boolean on) throws LibgoatException {
        try {
            connector.UpdateWifi(on);
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public State getState() {
        // This call is not inside a try block, so anything it throws reaches the caller without
        // being converted to LibgoatException.
        return new State(connector.State());
    }

    @Override
    @NotNull
    public DeviceId getDeviceId() {
        return deviceId;
    }

    @Override
    @NotNull
    public FakeMsisdn getFakeMsisdn() {
        return new FakeMsisdn(connector.FakeMSISDN());
    }

    @Override
    @NotNull
    public List<Integer> routerTableRescan() throws LibgoatException {
        try {
            // The Go side answers with a JSON array of uids, such as [10012,10045], which becomes
            // a fixed-size list backed by the parsed array. A parse failure is rethrown as
            // LibgoatException.
            byte[] bytes = connector.RouterTableRescan();
            Integer[] uids = json.readValue(bytes, Integer[].class);
            return Arrays.asList(uids);
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }
}
