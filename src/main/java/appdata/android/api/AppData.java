/*
 * Holds one AppDataApi in a static field and sends each public call to it once the SDK is ready,
 * meaning initialize has built the api and Ablib.store() is non-null. initialize replaces the api
 * on every call and turns an error Status into a thrown AblibException. Before the SDK is ready,
 * action calls return an ignored Status instead of throwing. Property reads return an error
 * property whose value is the field's default from defaultOf. now() needs only the api and falls
 * back to LibClock when there is none.
 */
package appdata.android.api;

import android.content.Context;

import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.time.LibClock;
import appdata.android.lib.time.LibTime;

import biz.melvetia.api.AppDataConfig;
import biz.melvetia.libnative.api.Conditions;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

/**
 * Static entry point of the SDK; delegates to one AppDataApi. Until a bootstrap has put the SDK
 * store (before initialize, or after one that failed early) calls are ignored and properties come
 * back as errors carrying a non-null default.
 */
public final class AppData {

    /**
     * Used as the message of every error property returned before the SDK is ready, and of the
     * default tariff status.
     */
    private static final String NOT_INITIALIZED = "SDK not initialized";

    /**
     * Assigned before bootstrap runs, so it stays non-null even when initialize throws; isReady
     * therefore also checks the store.
     */
    private static AppDataApi api;

    private AppData() {
    }

    /**
     * @throws AblibException when the SDK could not be bootstrapped
     */
    public static Status initialize(final Context appContext, final AppDataConfig config, final PropertyListener listener) throws AblibException {
        api = new AppDataApi(appContext, config, listener);
        final Status status = api.initialize();
        // The cause is read before the error check and is only used when the status is an error.
        final Throwable cause = status.getReason().getThrowable().orNull();
        if (status.isError()) {
            // An AblibException cause is rethrown as is; any other cause, or none at all, is
            // replaced by a new AblibException built from the status text.
            throw cause instanceof AblibException ? (AblibException) cause : new AblibException(status.toString());
        }
        return status;
    }

    public static Status activate() {
        return isReady() ? api.activate() : Status.ignored("call.initialize.first");
    }

    public static Status deactivate() {
        return isReady() ? api.deactivate() : Status.ignored("call.initialize.first");
    }

    public static Status activateTariff(final Tariff tariff) {
        return isReady() ? api.activateTariff(tariff) : Status.ignored("call.initialize.first");
    }

    public static Status logEvent(final LogEvent event) {
        return isReady() ? api.logEvent(event) : Status.ignored("call.initialize.first");
    }

    public static Status bugReport() {
        return isReady() ? api.bugReport() : Status.ignored("call.initialize.first");
    }

    public static LibTime now() {
        // Unlike the other calls this needs only the api and not the store, so it still uses the
        // api's clock after an initialize that failed early.
        return api != null ? api.now() : LibClock.now();
    }

    public static <T> Property<T> getProperty(final Field.Primary<T> name) {
        // The unchecked cast relies on defaultOf returning a value of the field's own type; an
        // unknown field throws NullPointerException instead of yielding a null value.
        return isReady() ? api.getProperty(name) : AppDataApi.errorProperty(NOT_INITIALIZED, (T) defaultOf(name));
    }

    public static <T, I> Property<T> getProperty(final Field.Secondary<T, I> name, final I input) {
        return isReady() ? api.getProperty(name, input) : AppDataApi.errorProperty(NOT_INITIALIZED, (T) defaultOf(name));
    }

    /**
     * Both checks are needed because api is set even when bootstrap fails before the store exists.
     */
    private static boolean isReady() {
        return api != null && Ablib.store() != null;
    }

    /**
     * The same defaults AppDataApi gives when a value is missing; unknown fields throw as there.
     */
    private static Object defaultOf(final Field<?, ?> name) {
        if (name == Properties.CONDITIONS) return new Conditions();
        if (name == Properties.PERMISSIONS) return Maps.newHashMap();
        if (name == Properties.APPDATA_STATE) return AppDataState.OFF;
        if (name == Properties.HALT_REASON || name == Properties.FOREGROUND_APP) return Optional.absent();
        if (name == Properties.NEXT_RETRY_IN_MS) return 0L;
        if (name == Properties.APPS || name == Properties.MESSAGES || name == Properties.EVENTS || name == Properties.TARIFFS) {
            return ImmutableList.of();
        }
        // TARIFF_STATUS defaults to an error status rather than an empty value, so a caller can
        // see why no status exists.
        if (name == Properties.TARIFF_STATUS) return Status.error(NOT_INITIALIZED);
        throw new NullPointerException("unknown.property");
    }
}
