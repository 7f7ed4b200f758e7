/*
 * Turns engine error reasons into user-facing string resources and answers yes/no questions about
 * them. Three private tables map an error id to a string id, one each for general screens,
 * onboarding and tariffs. The first two fall back on the id's category and then on the caller's
 * default; the tariffs table picks by the app's install state and the activation flag. The
 * predicates take an Optional<Reason> and answer false when it is absent, so callers can pass an
 * unset error directly.
 */
package biz.melvetia.aui.activate.header;

import android.content.res.Resources;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.AppUtil;

import com.google.common.base.Optional;

import org.jetbrains.annotations.NotNull;

public class ReasonUtil {

    /**
     * Map the Engine API Errors.Eid to an appropriate and helpful user error message
     *
     * @param res   Parent Resources
     * @param reason Activate/Reject
     * @param defaultText   Default Text
     * @param isOnboarding  Onboarding mode
     * @return      Message text
     */
    public static String makeErrorText(Resources res, Reason reason, int defaultText, boolean isOnboarding) {
        // The flag only selects which table picks the string id; the resource is looked up without
        // format arguments.
        return isOnboarding ? res.getString(getErrorStringIdOnboarding(reason, defaultText)) : res.getString(getErrorStringId(reason, defaultText));
    }

    /**
     * Warning or SEVERE ERROR
     * - at the moment defined by category
     * @param reason Reason
     */
    public static boolean isWarning(Reason reason) {
        // A NORMAL-category id counts as a warning, and so does CONNECTIVITY_WIFI whatever its
        // category; every other id is treated as severe.
        return reason.getErrorId().getCategory() == Errors.Category.NORMAL
        || reason.getErrorId() == Errors.Eid.CONNECTIVITY_WIFI;

    }

    /**
     * Map the Engine API Errors.Eid to an appropriate and helpful user error message
     *
     * @param res   Parent Resources
     * @param reason Activate/Reject
     * @param defaultText   Default Text
     * @param app           app param
     * @return      Message text
     */
    public static String makeErrorTextTariffs(Resources res, Reason reason, int defaultText, App app, boolean isActivation) {
        // The app's display name is the one format argument, so each tariffs string can place it
        // with a placeholder.
        return res.getString(getErrorStringIdTariffs(reason, defaultText, app, isActivation), app.getDisplayName());
    }

    public static boolean isStarting(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        // Like the single-id checks below, this calls equals on getErrorId, so a present reason
        // must carry a non-null id.
        return reason.get().getErrorId().equals(Errors.Eid.INTERNAL_STARTING);
    }

    public static boolean isWifi(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.CONNECTIVITY_WIFI);
    }

    public static boolean isTethering(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.INTERVENTION_TETHERING);
    }

    public static boolean isRoaming(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.CONNECTIVITY_ROAMING);
    }

    public static boolean isNoNetwork(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.NORMAL_NO_NETWORK);
    }

    public static boolean isRejected(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        // Matches any id in the REJECTED category rather than one id.
        return reason.get().getErrorId().getCategory().equals(Errors.Category.REJECTED);
    }

    public static boolean isConnectivityBackend(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.CONNECTIVITY_BACKEND);
    }

    public static boolean isVpnPerm(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.INTERVENTION_VPN_PERM);
    }

    public static boolean isAccPerm(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV);
    }

    public static boolean isRecoverable(Reason reason) {
        // Takes a bare Reason, so the caller must already hold a present value.
        return reason.getType() == Errors.Type.RECOVERABLE;
    }

    public static boolean isErrorId(@NotNull Optional<Reason> reason, @NotNull Errors.Eid eid) {
        if (!reason.isPresent()) { return false; }
        // Compared from eid's side, so a reason with a null error id gives false instead of
        // throwing.
        return eid.equals(reason.get().getErrorId());
    }

    public static boolean isTariffsChanged(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        return reason.get().getErrorId().equals(Errors.Eid.BUSINESS_TARIFFS_CHANGED);
    }

    public static boolean requiresIntervention(Optional<Reason> reason) {
        if (!reason.isPresent()) { return false; }
        Errors.Category cat =  reason.get().getErrorId().getCategory();
        // REJECTED counts as needing intervention just as INTERVENTION does.
        return (Errors.Category.INTERVENTION == cat || Errors.Category.REJECTED == cat);
    }

    private static int getErrorStringId(Reason reason, int defaultText) {
        // Switching on a null error id throws NullPointerException, so reason must carry one.
        // Listed ids win, and the category fallback below only sees ids not named here.
        switch (reason.getErrorId()) {
            case CONNECTIVITY_ROAMING:
                return R.string.error_connectivity_roaming;
            case CONNECTIVITY_WIFI:
                return R.string.error_connectivity_wifi;
            case NORMAL_NO_NETWORK:
                return R.string.error_normal_no_network;
            case INTERVENTION_TETHERING:
                return R.string.error_connectivity_tethering;
            case REJECTED_NOT_ELIGIBLE:
                return R.string.error_rejected_not_eligible;

            case INTERVENTION_VPN_PERM:
                return R.string.error_intervention_vpn_perm;
            case INTERVENTION_ACCESSIBILITY_SRV:
                return R.string.error_intervention_accessibility_srv;
            case REJECTED_UNSUPPORTED:
                // REJECTED_UNSUPPORTED maps to the force-update message, and
                // CONNECTIVITY_OVERLOADED below reuses the rejected-overloaded text.
                return R.string.error_rejected_force_update;
            case REJECTED_PILOT_ENDED:
                return R.string.error_rejected_pilot_ended;
            case REJECTED_BANNED:
                return R.string.error_rejected_banned;
            case CONNECTIVITY_OVERLOADED:
                return R.string.error_rejected_overloaded;

            default:
                // Unlisted ids fall back by category: CONNECTIVITY gets the generic connectivity
                // text and REJECTED the overloaded text. Any other category leaves the switch and
                // returns defaultText; for example, a REJECTED id not named above still shows
                // error_rejected_overloaded.
                switch (reason.getErrorId().getCategory()) {
                    case CONNECTIVITY:
                        return R.string.error_connectivity;
                    case REJECTED:
                        return R.string.error_rejected_overloaded;
                }
        }
        return defaultText;
    }

    private static int getErrorStringIdOnboarding(Reason reason, int defaultText) {
        // Same shape as getErrorStringId with onboarding strings; CONNECTIVITY_OVERLOADED shares
        // the default onboarding label.
        switch (reason.getErrorId()) {
            case CONNECTIVITY_ROAMING:
                return R.string.inapp_monitorbar_roaming_onboarding;
            case CONNECTIVITY_WIFI:
                return R.string.inapp_monitorbar_wifi;
            case NORMAL_NO_NETWORK:
                return R.string.inapp_monitorbar_no_network_onboarding;
            case CONNECTIVITY_OVERLOADED:
                return R.string.inapp_monitorbar_default_onboarding;
            case INTERVENTION_TETHERING:
                return R.string.inapp_monitorbar_tethering_onboarding;
            case INTERVENTION_VPN_PERM:
                return R.string.inapp_monitorbar_vpn_perm_onboarding;
            case INTERVENTION_ACCESSIBILITY_SRV:
                return R.string.inapp_monitorbar_accessibility_service_onboarding;

            default:
                // Unlisted REJECTED and CONNECTIVITY ids both get the default onboarding label,
                // and other categories return defaultText.
                switch (reason.getErrorId().getCategory()) {
                    case REJECTED:
                        return R.string.inapp_monitorbar_default_onboarding;
                    case CONNECTIVITY:
                        return R.string.inapp_monitorbar_default_onboarding;
                }
        }
        return defaultText;
    }

    private static int getErrorStringIdTariffs(Reason reason, int defaultText, App app, boolean isActivation) {
        switch (reason.getErrorId()) {
            case BUSINESS_TARIFFS_CHANGED:
                return R.string.error_tariffs_changed;
            case BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE:
                return R.string.error_tariffs_not_affordable;
            case BUSINESS_TARIFF_NOT_AFFORDABLE:
                return R.string.error_tariffs_not_affordable;
            case BUSINESS_NO_TARIFFS_AVAILABLE:
                return R.string.error_tariffs_empty;
            case BUSINESS_TARIFFS_ACTIVE_APP:
                // The active-app message depends on whether AppUtil reports the app as installed.
                return (AppUtil.isInstalled(app)) ? R.string.error_tariffs_active_app : R.string.error_tariffs_active_not_installed;
            default:
                // Any other id, including non-business ones, gets the generic tariffs text, in its
                // activation variant when isActivation is true.
                return isActivation ? R.string.error_tariffs_generic_activation : R.string.error_tariffs_generic;
        }
    }
}
