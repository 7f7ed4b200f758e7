/*
 * Declares the shared, typed keys for the library's values, each one static instance created when
 * the class loads. Primary keys carry one value type: conditions, permission states, app data
 * state, an optional halt reason, a retry delay, the foreground app, and lists of apps, messages
 * and events. Secondary keys carry a value type plus a second type parameter. Callers that read or
 * publish a value name it by one of these constants, and the key's generic type fixes what payload
 * type goes with it.
 */
package appdata.android.api;

import appdata.android.api.model.App;
import appdata.android.api.model.Event;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.message.Message;

import biz.melvetia.libnative.api.Conditions;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

public class Properties {
    public static final Field.Primary<Conditions> CONDITIONS = new Field.Primary<Conditions>();
    public static final Field.Primary<Map<Permission.Type, Permission.State>> PERMISSIONS = new Field.Primary<Map<Permission.Type, Permission.State>>();
    public static final Field.Primary<AppDataState> APPDATA_STATE = new Field.Primary<AppDataState>();
    /**
     * Optional, so a missing halt reason is an absent value rather than null.
     */
    public static final Field.Primary<Optional<Reason>> HALT_REASON = new Field.Primary<Optional<Reason>>();
    public static final Field.Primary<Long> NEXT_RETRY_IN_MS = new Field.Primary<Long>();
    public static final Field.Primary<Optional<App>> FOREGROUND_APP = new Field.Primary<Optional<App>>();
    public static final Field.Primary<List<App>> APPS = new Field.Primary<List<App>>();
    public static final Field.Primary<List<Message>> MESSAGES = new Field.Primary<List<Message>>();
    public static final Field.Primary<List<Event>> EVENTS = new Field.Primary<List<Event>>();

    /**
     * TARIFFS pairs a tariff list with App, and TARIFF_STATUS pairs a Status with Tariff as the
     * second type.
     */
    public static final Field.Secondary<List<Tariff>, App> TARIFFS = new Field.Secondary<List<Tariff>, App>();
    public static final Field.Secondary<Status, Tariff> TARIFF_STATUS = new Field.Secondary<Status, Tariff>();
}
