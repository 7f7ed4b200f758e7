package appdata.android.lib.service.go;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.common.base.Optional;

/**
 * Looks the uid up in the package manager; absent when the package is not installed.
 */
public class AndroidUidFetcher implements UidFetcher {
    private final Context context;

    public AndroidUidFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Optional<Integer> fetchUid(String packageName) {
        try {
            return Optional.of(context.getPackageManager().getApplicationInfo(packageName, 0).uid);
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.absent();
        }
    }
}
