package appdata.android.api;

import com.google.common.collect.ImmutableMap;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public class ErrorMapper {

    /**
     * Keys are matched as substrings of the lowercased message, so every key must be lowercase or
     * it never matches. ImmutableMap keeps insertion order, so the first matching key wins. For
     * example, "Request timed out" becomes "request timed out" and maps to CONNECTIVITY_UNKNOWN.
     */
    private static final ImmutableMap<String, Errors.Eid> MESSAGE_MAP =
            ImmutableMap.<String, Errors.Eid>builder()
                    .put("client_must_upgrade", Errors.Eid.REJECTED_UNSUPPORTED)
                    .put("pilot_ended", Errors.Eid.REJECTED_PILOT_ENDED)
                    .put("device_rejected", Errors.Eid.REJECTED_BANNED)
                    .put("try_later", Errors.Eid.CONNECTIVITY_OVERLOADED)
                    .put("not_eligible", Errors.Eid.REJECTED_NOT_ELIGIBLE)
                    .put("tariffid_not_valid", Errors.Eid.BUSINESS_TARIFFS_CHANGED)
                    .put("you_are_broke", Errors.Eid.BUSINESS_TARIFF_NOT_AFFORDABLE)
                    .put("activation_failed", Errors.Eid.BUSINESS_TARIFF_ACTIVATION_FAILED)
                    .put("re_personalize", Errors.Eid.BUSINESS_REPERSONALIZE_HARD)
                    .put("interface fwmark", Errors.Eid.INTERVENTION_VPN_PERM)
                    .put("request canceled while waiting for connection", Errors.Eid.CONNECTIVITY_BACKEND)
                    .put("personalize: eof", Errors.Eid.CONNECTIVITY_BACKEND)
                    .put("no route to host", Errors.Eid.CONNECTIVITY_UNKNOWN)
                    .put("no address associated with hostname", Errors.Eid.CONNECTIVITY_UNKNOWN)
                    .put("adcc not connected", Errors.Eid.CONNECTIVITY_UNKNOWN)
                    .put("connect_hints_incorrect", Errors.Eid.CONNECTIVITY_BACKEND)
                    .put("request timed out", Errors.Eid.CONNECTIVITY_UNKNOWN)

                    .put("no tariffs for active app", Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP)
                    .put("response contains plan", Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP)
                    .put("no tariffs within your balance", Errors.Eid.BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE)

                    .put("accessibility service disabled", Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV)
                    .put("accessibility service not running", Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV)

                    .put("libgoat panicked", Errors.Eid.INTERNAL_PANIC)
                    .put("websocket: bad handshake", Errors.Eid.BUSINESS_REPERSONALIZE_SOFT)

                    .put("connectivity_roaming", Errors.Eid.CONNECTIVITY_ROAMING)

                    .build();

    @SuppressWarnings("ConstantConditions")
    Errors.Eid mapErrorId(final String message) {
        Errors.Eid eid = mapForMessage(message);
        if (eid != null) return eid;

        return Errors.Eid.INTERNAL_UNKNOWN;
    }

    @SuppressWarnings("ConstantConditions")
    Errors.Eid mapErrorId(@Nullable final Throwable t) {
        if (t != null) {
            // A null throwable or a null message falls through to INTERNAL_UNKNOWN.
            Errors.Eid eid = mapForMessage(t.getMessage());
            if (eid != null) return eid;
        }

        return Errors.Eid.INTERNAL_UNKNOWN;
    }

    @SuppressWarnings("ConstantConditions")
    public Reason mapToReason(final String msg) {
        Errors.Eid eid = mapErrorId(msg);

        // Only Eids in the REJECTED category give an unrecoverable reason. Every other match,
        // including INTERNAL_UNKNOWN unless its category is REJECTED, gives a recoverable one.
        return (eid.getCategory() == Errors.Category.REJECTED) ?
            new Reason(Errors.Type.UNRECOVERABLE, eid) :
            new Reason(Errors.Type.RECOVERABLE, eid);
    }

    @Nullable
    private Errors.Eid mapForMessage(@Nullable final String message) {
        if (message != null) {
            final String finalMessage = message.toLowerCase(Locale.ROOT);
            for (Map.Entry<String, Errors.Eid> entry : MESSAGE_MAP.entrySet()) {
                if (finalMessage.contains(entry.getKey())) return entry.getValue();
            }
        }
        return null;
    }
}
