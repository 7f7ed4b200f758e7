/*
 * Fills the offline card's views from the store's State. It builds the icon with AppIconHelper and
 * formats the header and description from string resources using the app's display name. actOff
 * does nothing, so views keep their last content.
 */
package biz.melvetia.aui.central.offline;

import android.content.res.Resources;

import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.home.app.AppIconHelper;

import com.google.common.base.Optional;

/**
 * Acts upon the offline state.
 */
public class OfflineActor implements ViewActor<OfflineStore.State, OfflineKeeper> {
    @Override
    public void actOn(OfflineKeeper k, OfflineStore.State s) {
        Resources res = k.getView().getResources();

        // Guava's Optional.of throws NullPointerException when s.app is null.
        k.appIcon.setImageDrawable(AppIconHelper.makeAppIcon(k.getView().getContext(), Optional.of(s.app)));
        k.tvHeader.setText(makeHeaderText(res, s.app));
        k.tvDescription.setText(makeDescriptionText(res, s.app));
    }

    private String makeHeaderText(Resources res, App app) {
      // The display name is passed as the format argument of the string resource.
      return res.getString(R.string.offline_app_header, app.getDisplayName());
    }

    private String makeDescriptionText(Resources res, App app) {
      return res.getString(R.string.offline_app_text, app.getDisplayName());
    }

    @Override
    public void actOff(OfflineKeeper k) {
    }
}
