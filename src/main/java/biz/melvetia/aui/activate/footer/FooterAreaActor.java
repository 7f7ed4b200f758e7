/*
 * Shows or hides the footer from the activation state. It is visible by default and hidden while
 * spinning, after activation, or for the listed error ids.
 */
package biz.melvetia.aui.activate.footer;

import android.view.View;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

public class FooterAreaActor implements ViewActor<ActivateAreaStore.State, FooterAreaKeeper> {
    @Override public void actOn(FooterAreaKeeper k, ActivateAreaStore.State s) {
        boolean showFooter = true;

        // Checks run in order and the first matching branch decides. A present tariffs error stops
        // the activation error from being checked.
        if (s.spinning) showFooter = false;
        else if (ActivationStore.ActivationState.ACTIVATED.equals(s.activationState)) showFooter = false;

        else if (s.tariffsError.isPresent()) {
            // Example: a tariffs error with an unlisted id plus an activation error of
            // INTERNAL_UNKNOWN leaves the footer visible.
            switch(s.tariffsError.get().getErrorId()) {
                case BUSINESS_TARIFFS_CHANGED:
                case INTERNAL_UNKNOWN:
                case BUSINESS_TARIFFS_ACTIVE_APP:
                    showFooter = false;
                    break;
                default:
            }
        } else if (s.activateError.isPresent()) {
            switch(s.activateError.get().getErrorId()) {
                case BUSINESS_TARIFFS_CHANGED:
                case INTERNAL_UNKNOWN:
                case BUSINESS_TARIFF_ACTIVATION_FAILED:
                    showFooter = false;
                    break;
                default:
            }
        }

        k.footerLayout.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    @Override public void actOff(FooterAreaKeeper k) {}
}
