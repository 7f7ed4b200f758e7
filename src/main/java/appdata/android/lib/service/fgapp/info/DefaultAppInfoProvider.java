package appdata.android.lib.service.fgapp.info;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import appdata.android.api.model.Hint;
import appdata.android.lib.core.Ablib;

import com.google.common.base.Optional;

/**
 * Asks the package manager of Ablib's context about hint.applicationId. An app that is not
 * installed has no icon and is named by the hint's label, else by its application id.
 */
public class DefaultAppInfoProvider implements AppInfoProvider {

    @Override
    public String getDisplayName(Hint hint) {
        Optional<ApplicationInfo> info = info(hint);
        if (info.isPresent()) {
            return Ablib.app().getPackageManager().getApplicationLabel(info.get()).toString();
        }
        return hint.getLabel().or(hint.applicationId);
    }

    @Override
    public Optional<Drawable> getAppIcon(Hint hint) {
        Optional<ApplicationInfo> info = info(hint);
        return info.isPresent()
                ? Optional.fromNullable(Ablib.app().getPackageManager().getApplicationIcon(info.get()))
                : Optional.<Drawable>absent();
    }

    private Optional<ApplicationInfo> info(Hint hint) {
        try {
            return Optional.of(Ablib.app().getPackageManager().getApplicationInfo(hint.applicationId, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.absent();
        }
    }
}
