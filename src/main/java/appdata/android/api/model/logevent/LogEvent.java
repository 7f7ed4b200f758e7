/*
 * Immutable record of one logged event: a type string, a LibTime timestamp and an optional
 * Payload. Callers pass a Type constant, but only that constant's lowercase string is kept, so
 * getType returns values such as "ad_open" rather than the enum.
 */
package appdata.android.api.model.logevent;

import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;

public class LogEvent {
    private final String type;
    private final LibTime libTime;
    private final Optional<Payload> payload;

    /**
     * Package-private, so events can be built only from this package; type must be non-null
     * because toString is called on it at once.
     */
    LogEvent(Type type, LibTime libTime, Optional<Payload> payload) {
        this.type = type.toString();
        this.libTime = libTime;
        this.payload = payload;
    }

    public LibTime getLibTime() {
        return libTime;
    }

    public String getType() {
        return type;
    }

    public Optional<Payload> getPayload() {
        return payload;
    }

    public enum Type {
        AD_OPEN("ad_open"),
        AD_ON("ad_on"),
        AD_OFF("ad_off"),
        AD_ATTACHED("ad_attached"),
        AD_DETACHED("ad_detached"),
        NETWORK("network"),
        OFFER_OPEN_O("offer_open_o"),
        OFFER_CLOSE_O("offer_close_o"),
        OFFLINE_ENTER("offline_enter"),
        OFFLINE_EXIT("offline_exit"),
        AP_FG("ap_fg"),
        AD_INSTALL("ad_install"),
        VPN_GRANT("vpn_grant"),
        VPN_DECLINE("vpn_decline"),
        AUDIT("audit"),
        MISSED("missed");


        private final String typStr;

        Type(final String typStr) {
            this.typStr = typStr;
        }

        /**
         * Returns the string given to the constant, not its Java name, and that string is what
         * LogEvent stores.
         */
        @Override
        public String toString() {
            return typStr;
        }
    }
}
