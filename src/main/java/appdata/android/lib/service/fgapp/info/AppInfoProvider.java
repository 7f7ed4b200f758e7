package appdata.android.lib.service.fgapp.info;

import android.graphics.drawable.Drawable;

import appdata.android.api.model.Hint;

import com.google.common.base.Optional;

/**
 * Name and icon of the app a hint stands for.
 */
public interface AppInfoProvider {

    String getDisplayName(Hint hint);

    Optional<Drawable> getAppIcon(Hint hint);
}
