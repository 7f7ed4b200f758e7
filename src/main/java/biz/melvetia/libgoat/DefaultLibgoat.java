/*
 * Entry point that starts the Go library and keeps the resulting objects in the shared Ablib
 * common store. init serializes the local config and wraps each Java agent in a GoBridge adapter
 * that the Go side can call back. It then stores the resulting DefaultConnector under
 * "libgoatConnector". The session and the new-API adapter live under their own keys, so the
 * getters return whatever was last put there, or null before that. A static INSTANCE slot lets
 * other code reach one chosen object once setInstance has been called.
 */
package biz.melvetia.libgoat;

import appdata.android.api.model.App;
import appdata.android.api.model.AppFactory;
import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.persistence.RealmHelper;
import appdata.android.lib.service.go.model.JsonMessage;

import biz.melvetia.libnative.appscanner.AppScanner;

import com.fasterxml.jackson.databind.ObjectMapper;

import go.libgoatapi.Libgoatapi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultLibgoat implements TypedLibgoat {

    /**
     * Holds whatever setInstance last stored; getInstance returns null until then.
     */
    private static DefaultLibgoat INSTANCE;
    private final AppFactory appFactory;
    private final ObjectMapper json;
    private final String vpnSessionName;
    private final LocalConfig config;
    private final EventAgent event;
    private final TimeAgent time;
    private final VpnAgent vpn;
    private final AppAgent<AppScanner.AppInfo> app;
    private final StoreAgent store;
    private final SmsAgent sms;
    private final RealmHelper realmHelper;

    public static void setInstance(DefaultLibgoat instance) {
        INSTANCE = instance;
    }

    public static DefaultLibgoat getInstance() {
        return INSTANCE;
    }

    public DefaultLibgoat(AppFactory appFactory,
                          ObjectMapper json,
                          String vpnSessionName,
                          LocalConfig config,
                          EventAgent event,
                          TimeAgent time,
                          VpnAgent vpn,
                          AppAgent<AppScanner.AppInfo> app,
                          StoreAgent store,
                          SmsAgent sms,
                          RealmHelper realmHelper) {
        this.appFactory = appFactory;
        this.json = json;
        this.vpnSessionName = vpnSessionName;
        this.config = config;
        this.event = event;
        this.time = time;
        this.vpn = vpn;
        this.app = app;
        this.store = store;
        this.sms = sms;
        this.realmHelper = realmHelper;
    }

    @Override
    @NotNull
    public Connector<App, Hint, Tariff, JsonMessage, LogEvent> init() throws LibgoatException {
        // Uses the config and the agents that were supplied to the constructor.
        return init(config, event, time, vpn, app, store);
    }

    @Override
    @NotNull
    public Connector<App, Hint, Tariff, JsonMessage, LogEvent> init(@NotNull LocalConfig config,
                                                                    @NotNull EventAgent event,
                                                                    @NotNull TimeAgent time,
                                                                    @NotNull VpnAgent vpn,
                                                                    @NotNull AppAgent<AppScanner.AppInfo> app,
                                                                    @NotNull StoreAgent store) throws LibgoatException {

        try {
            // Only the config and the event, time, vpn, app and store agents come from the
            // parameters. The SMS agent and the VPN session name always come from the fields set
            // in the constructor.
            Libgoatapi.Connector connector = Libgoatapi.Init(Converters.convertLocalConfig(config, json),
                    new GoBridgeEventAgent(event, json),
                    new GoBridgeTimeAgent(time),
                    new GoBridgeVpnAgent(vpn, json, vpnSessionName),
                    new GoBridgeAppAgent(app, json),
                    new GoBridgeStoreAgent(store),
                    new GoBridgeSmsAgent(sms));
            DefaultConnector defaultConnector = new DefaultConnector(connector, json, appFactory, realmHelper);
            // Stored so that getConnector can find it later; a second init replaces the earlier
            // entry.
            Ablib.store().common().put("libgoatConnector", defaultConnector);
            return defaultConnector;
        } catch (Exception e) {
            // Any failure, including a config serialization error, is reported with this fixed
            // message, and the underlying exception is not attached.
            throw new LibgoatException(new RuntimeException("could not init libgoat"));
        }
    }

    @Override
    @Nullable
    public Connector<App, Hint, Tariff, JsonMessage, LogEvent> getConnector() {
        // The cast expects the object that init put under this key; null comes back if init has
        // not run.
        return (DefaultConnector) Ablib.store().common().get("libgoatConnector");
    }

    @Override
    @Nullable
    public Session<App, Hint, Tariff, JsonMessage, LogEvent> getSession() {
        // Returns whatever setSession last stored, or null after clearSession or before any
        // session was set.
        return (Session<App, Hint, Tariff, JsonMessage, LogEvent>) Ablib.store().common().get("libgoatSession");
    }

    @Override
    public void setSession(@NotNull Session<App, Hint, Tariff, JsonMessage, LogEvent> session) {
        Ablib.store().common().put("libgoatSession", session);
    }

    @Override
    public void clearSession() {
        Ablib.store().common().remove("libgoatSession");
    }

    @Override
    @NotNull
    public NewApi getNewApi() {
        // Created on the first call and cached under "libgoatNewApi", so later calls share one
        // DefaultNewApi.
        NewApi napi = (NewApi) Ablib.store().common().get("libgoatNewApi");
        if (napi == null) {
            napi = new DefaultNewApi(Libgoatapi.GetApi(), json);
            Ablib.store().common().put("libgoatNewApi", napi);
        }

        return napi;
    }
}
