/*
 * Maps activation state to a ButtonsAreaMode, and a mode to a button label. decideMode checks
 * errors first, then an unaffordable selected tariff, then the activation state. makeButtonText
 * turns the chosen mode into resource text.
 */
package biz.melvetia.aui.activate.buttons;

import android.content.res.Resources;

import appdata.android.api.Reason;
import appdata.android.parent.R;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.AppUtil;
import biz.melvetia.aui.activate.ActivateAreaStore;

import com.google.common.base.Optional;

public class DefaultButtonsAreaHelper {
    protected static ButtonsAreaMode decideMode(ActivateAreaStore.State s) {

        Optional<Reason> err;

        // A tariffs error takes precedence over an activation error, and only one of them is
        // examined.
        if (s.tariffsError.isPresent()) {
            err = s.tariffsError;
        } else {
            err = s.activateError;
        }

        final ButtonsAreaMode mode;
        if (err.isPresent()) {
            // Example: with no tariffs error and an activation error of
            // BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE, the result is ERROR_NO_RETRY. Any id not
            // listed gives ERROR_RETRY.
            switch (err.get().getErrorId()) {
                case BUSINESS_TARIFFS_ACTIVE_APP:
                    mode = AppUtil.isInstalled(s.app) ? ButtonsAreaMode.OPEN_APP : ButtonsAreaMode.FINISHED;
                    break;
                case BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE:
                    mode = ButtonsAreaMode.ERROR_NO_RETRY;
                    break;
                default:
                    mode = ButtonsAreaMode.ERROR_RETRY;
                    break;
            }
        } else if (s.selectedTariff.isPresent() && !s.selectedTariff.get().isAffordable()) {
            mode = ButtonsAreaMode.NORMAL;
        } else if (ActivationStore.ActivationState.ACTIVATED.equals(s.activationState)) {
            mode = AppUtil.isInstalled(s.app) ? ButtonsAreaMode.OPEN_APP : ButtonsAreaMode.FINISHED;
        } else {
            mode = ButtonsAreaMode.NORMAL;
        }

        return mode;
    }

    protected static String makeButtonText(Resources res, ButtonsAreaMode mode, Optional<String> replaceWithOpt) {
        switch(mode) {
            case ERROR_RETRY:
                return res.getString(R.string.tariffs_button_retry);
            case FINISHED:
                return res.getString(R.string.tariffs_button_ok);
            case OPEN_APP:
                // Only OPEN_APP takes a format argument, the app name. FINISHED and ERROR_NO_RETRY
                // share one label, and NORMAL falls to the default.
                return res.getString(R.string.tariffs_button_open_app,
                    replaceWithOpt.isPresent() ? replaceWithOpt.get() : "");
            case ERROR_NO_RETRY:
                return res.getString(R.string.tariffs_button_ok);
            default:
                return res.getString(R.string.tariffs_button_cta);
        }
    }
}
