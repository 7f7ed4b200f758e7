/*
 * Draws the button area from the activation state and the keeper's current mode. It first hides
 * both button layouts. Unless a spinner is active, it then sets the call-to-action text and shows
 * one layout.
 */
package biz.melvetia.aui.activate.buttons;

import android.content.res.Resources;
import android.view.View;

import appdata.android.app.ButtonsAreaHelper;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

import com.google.common.base.Optional;

public class ButtonsAreaActor implements ViewActor<ActivateAreaStore.State, ButtonsAreaKeeper> {
    @Override
    public void actOn(ButtonsAreaKeeper k, ActivateAreaStore.State s) {
        // Both layouts are hidden first. While spinning neither shows, and afterwards at most one
        // becomes visible.
        k.twoButtonsLayout.setVisibility(View.GONE);
        k.oneButtonsLayout.setVisibility(View.GONE);
        if (!s.spinning) {
            Resources res = k.getView().getResources();

            final ButtonsAreaMode mode = k.getMode();

            // Only OPEN_APP puts the app's display name into the label, so s.app must be set in
            // that mode. Both CTAs get the same text whichever layout ends up shown.
            if (mode == ButtonsAreaMode.OPEN_APP) {
                k.oneCta.setText(ButtonsAreaHelper.makeButtonText(res, mode, Optional.of(s.app.getDisplayName())));
                k.twoCta.setText(ButtonsAreaHelper.makeButtonText(res, mode, Optional.of(s.app.getDisplayName())));
            } else {
                k.oneCta.setText(ButtonsAreaHelper.makeButtonText(res, mode, Optional.<String>absent()));
                k.twoCta.setText(ButtonsAreaHelper.makeButtonText(res, mode, Optional.<String>absent()));
            }
            // FINISHED and OPEN_APP use the one-button layout. NORMAL, ERROR_RETRY and
            // ERROR_NO_RETRY fall to the two-button layout.
            switch (mode) {
                case FINISHED:
                    k.oneButtonsLayout.setVisibility(View.VISIBLE);
                    break;
                case OPEN_APP:
                    k.oneButtonsLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    k.twoButtonsLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override public void actOff(ButtonsAreaKeeper k) {}
}
