/*
 * Builds LogEvent values, one method per event type, with times supplied by the caller rather than
 * read from a clock. Types without data go through plain and get an absent payload. The others go
 * through with and get a Payload that sets only that type's fields and leaves every other field
 * absent. The factory keeps no state, so one instance can serve any number of callers.
 */
package appdata.android.api.model.logevent;

import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Builds the log events the app sends; each method sets only the payload fields its type carries.
 */
public class LogEventFactory {

    public LogEvent makeAdOpen(LibTime time) {
        return plain(LogEvent.Type.AD_OPEN, time);
    }

    public LogEvent makeAdOn(LibTime time) {
        return plain(LogEvent.Type.AD_ON, time);
    }

    public LogEvent makeAdOff(LibTime time) {
        return plain(LogEvent.Type.AD_OFF, time);
    }

    public LogEvent makeVpnGrant(LibTime time) {
        return plain(LogEvent.Type.VPN_GRANT, time);
    }

    public LogEvent makeVpnDecline(LibTime time) {
        return plain(LogEvent.Type.VPN_DECLINE, time);
    }

    /**
     * The offer-open event carries both the hint id and the tariff id; offer close carries only
     * the hint.
     */
    public LogEvent makeOfferOpenO(LibTime time, String hintId, String tariffId) {
        return with(LogEvent.Type.OFFER_OPEN_O, time, new Payload(null, hintId, tariffId, null, null, null, null, null));
    }

    /**
     * hint builds the payload shared by offer close and the two offline events.
     */
    public LogEvent makeOfferCloseO(LibTime time, String hintId) {
        return with(LogEvent.Type.OFFER_CLOSE_O, time, hint(hintId));
    }

    public LogEvent makeOfflineEnter(LibTime time, String hintId) {
        return with(LogEvent.Type.OFFLINE_ENTER, time, hint(hintId));
    }

    public LogEvent makeOfflineExit(LibTime time, String hintId) {
        return with(LogEvent.Type.OFFLINE_EXIT, time, hint(hintId));
    }

    /**
     * Install time and referrer are stored as the strings given, with no parsing.
     */
    public LogEvent makeAdInstall(LibTime time, String firstInstallTime, String referrer) {
        return with(LogEvent.Type.AD_INSTALL, time, new Payload(null, null, null, null, null, firstInstallTime, referrer, null));
    }

    /**
     * Payload stores the carrier as its lowercase name, e.g. WIFI becomes "wifi".
     */
    public LogEvent makeNetwork(LibTime time, Payload.Carrier carrier) {
        return with(LogEvent.Type.NETWORK, time, new Payload(carrier, null, null, null, null, null, null, null));
    }

    /**
     * The map is kept by reference inside the payload, not copied.
     */
    public LogEvent makeAudit(LibTime time, Map<String, String> fields) {
        return with(LogEvent.Type.AUDIT, time, new Payload(null, null, null, null, null, null, null, fields));
    }

    public LogEvent makeApFg(LibTime time, String packageName) {
        return with(LogEvent.Type.AP_FG, time, new Payload(null, null, null, null, packageName, null, null, null));
    }

    /**
     * The number of events dropped from a full queue, as field "count".
     */
    public LogEvent makeMissed(LibTime time, int count) {
        // The count becomes a decimal string in an immutable one-entry map, e.g. 5 gives {"count":
        // "5"}.
        return with(LogEvent.Type.MISSED, time, new Payload(null, null, null, null, null, null, null,
            ImmutableMap.of("count", String.valueOf(count))));
    }

    private static Payload hint(String hintId) {
        return new Payload(null, hintId, null, null, null, null, null, null);
    }

    /**
     * The payload is absent, not an empty Payload, so the two compare unequal.
     */
    private static LogEvent plain(LogEvent.Type type, LibTime time) {
        return new LogEvent(type, time, Optional.<Payload>absent());
    }

    private static LogEvent with(LogEvent.Type type, LibTime time, Payload payload) {
        return new LogEvent(type, time, Optional.of(payload));
    }
}
