/*
 * Drives the offline-mode dialog from ActivateAreaStore.State. When showOfflineAppDialog is set,
 * it fills the header and description with the app's display name and shows the dialog; otherwise
 * it dismisses it. actOff dismisses it as well.
 */
package biz.melvetia.aui.activate.offlinedialog;

import android.content.res.Resources;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

public class OfflineDialogActor implements ViewActor<ActivateAreaStore.State, OfflineDialogKeeper> {

    @Override
    public void actOn(OfflineDialogKeeper k, ActivateAreaStore.State s) {
        if (s.showOfflineAppDialog) {
            // Both texts are refilled before every show, so a change of app between states appears
            // in the dialog.
            setHeaderText(k, k.getView().getResources(), s.app.getDisplayName());
            setDescriptionText(k, k.getView().getResources(), s.app.getDisplayName());
            k.dialog.show();
        } else {
            k.dialog.dismiss();
        }
    }

    private void setHeaderText(OfflineDialogKeeper k, Resources res, String appName) {
        // The string resource takes the display name as its format argument.
        String offlineModeHeaderText = k.getView().getResources().getString(R.string.overlay_scr_offline_mode_header, appName);
        k.headerTv.setText(offlineModeHeaderText);
    }

    private void setDescriptionText(OfflineDialogKeeper k, Resources res, String appName) {
        String offlineModeDescriptionText = k.getView().getResources().getString(R.string.overlay_scr_offline_mode_text, appName);
        k.descriptionTv.setText(offlineModeDescriptionText);
    }

    @Override
    public void actOff(OfflineDialogKeeper k) {
        k.dialog.dismiss();
    }
}
