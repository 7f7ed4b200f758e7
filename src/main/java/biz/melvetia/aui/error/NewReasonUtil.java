/*
 * Maps an error Reason to a string resource for a given UI participant, with separate onboarding
 * texts for most errors. makeErrorText resolves the id through getErrorStringId, which switches on
 * Participant to the monitor bar mapping and then loads the string. isStarting checks whether an
 * optional Reason carries the INTERNAL_STARTING error id.
 */
package biz.melvetia.aui.error;

import android.content.res.Resources;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.parent.R;

import com.google.common.base.Optional;

public class NewReasonUtil {

    /**
     * MONITORBAR is the only value, so every non-null participant reaches the monitor bar mapping.
     */
    public enum Participant {MONITORBAR}

    public static
    String makeErrorText(Participant participant, Resources res, Reason reason, boolean isOnboarding) {
        return res.getString(getErrorStringId(participant, reason, isOnboarding));
    }

    public static
    boolean isStarting(Optional<Reason> reason) {
        // An absent reason counts as not starting.
        if (!reason.isPresent()) return false;
        return reason.get().getErrorId().equals(Errors.Eid.INTERNAL_STARTING);
    }

    private static
    int getErrorStringId(Participant participant, Reason reason, boolean isOnboarding) {
        switch (participant) {
            case MONITORBAR:
                return getErrorStringIdForMonitorBar(reason, isOnboarding);
        }
        // Reached only if no case matches, which cannot happen for a non-null participant; a null
        // participant throws NullPointerException at the switch.
        return 0;
    }

    private static
    int getErrorStringIdForMonitorBar(Reason reason, boolean isOnboarding) {
        // Each listed error id picks an onboarding or a normal text. Example: NORMAL_NO_NETWORK
        // with isOnboarding true gives inapp_monitorbar_no_network_onboarding, and with false
        // gives inapp_monitorbar_no_network.
        switch (reason.getErrorId()) {
            case NORMAL_NO_NETWORK:
                return isOnboarding
                    ? R.string.inapp_monitorbar_no_network_onboarding
                    : R.string.inapp_monitorbar_no_network;
            case CONNECTIVITY_ROAMING:
                return isOnboarding
                    ? R.string.inapp_monitorbar_roaming_onboarding
                    : R.string.inapp_monitorbar_roaming;
            case CONNECTIVITY_WIFI:
                // The only listed case with a single text whatever isOnboarding is.
                return R.string.inapp_monitorbar_wifi;
            case INTERVENTION_VPN_PERM:
                return isOnboarding
                    ? R.string.inapp_monitorbar_vpn_perm_onboarding
                    : R.string.inapp_monitorbar_vpn_perm;
            case INTERVENTION_ACCESSIBILITY_SRV:
                return isOnboarding
                    ? R.string.inapp_monitorbar_accessibility_service_onboarding
                    : R.string.inapp_monitorbar_accessibility_service;
            case INTERVENTION_TETHERING:
                return isOnboarding
                    ? R.string.inapp_monitorbar_tethering_onboarding
                    : R.string.inapp_monitorbar_tethering;
            // Any error id not listed above falls back to the default text, again split by
            // isOnboarding.
            default:
                return isOnboarding
                    ? R.string.inapp_monitorbar_default_onboarding
                    : R.string.inapp_monitorbar_default;
        }
    }
}
