/*
 * Applies an OverlayTopbarKeeper.StateWrapper to the keeper's top bar and back button. First the
 * signup mode sets back visibility or hides the close and notification icons. Then, if an
 * activate-area state is present, it can hide the whole bar or change close and notification
 * visibility, overriding the mode step.
 */
package biz.melvetia.aui.overlay;

import android.view.View;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

public class OverlayTopbarActor
implements ViewActor<OverlayTopbarKeeper.StateWrapper, OverlayTopbarKeeper> {

    @Override public void
    actOn(OverlayTopbarKeeper k, OverlayTopbarKeeper.StateWrapper sWrapper) {

        switch (sWrapper.mode) {
            // ONBOARDING leaves back untouched, so it keeps whatever visibility an earlier bind
            // gave it.
            case HELP:
                k.back.setVisibility(View.VISIBLE);
                break;
            case ONBOARDING:
                k.topBar.setCloseVisibility(View.GONE);
                k.topBar.setNotificationVisibility(View.GONE);
                break;
            default:
                k.back.setVisibility(View.GONE);
                break;
        }

        if (sWrapper.activateStateOpt.isPresent()) {
            ActivateAreaStore.State s = sWrapper.activateStateOpt.get();
            // Any activate mode other than OVERLAY hides the entire top bar, whatever the signup
            // mode set above.
            if (!s.mode.equals(ActivateAreaStore.Mode.OVERLAY))
                k.topBar.setVisibility(View.GONE);
            else if (ActivationStore.ActivationState.ACTIVATED.equals(s.activationState)) {
                k.topBar.setCloseVisibility(View.GONE);
                k.topBar.setNotificationVisibility(View.GONE);
            } else
                k.topBar.setCloseVisibility(View.VISIBLE);
        }
    }

    /**
     * No views are reset here, so visibilities set by actOn persist after unbind.
     */
    @Override public void
    actOff(OverlayTopbarKeeper k) {}
}
