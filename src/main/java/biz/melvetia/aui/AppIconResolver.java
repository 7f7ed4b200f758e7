/*
 * Looks up an installed package's icon through the context's PackageManager and returns absent
 * instead of throwing.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.common.base.Optional;

/**
 * Resolves application icons via the {@link PackageManager}.
 *
 */
public class AppIconResolver implements Resolver<String,Optional<Drawable>> {
    private final Context context;

    public AppIconResolver(Context context) {
         this.context = context;
    }

    @Override
    public Optional<Drawable> resolve(String packageName) {
        // Any exception, including NameNotFoundException for an unknown package, falls through to
        // absent. A null PackageManager also leads to absent.
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
                // fromNullable turns a null icon into absent rather than failing.
                return Optional.fromNullable(pm.getApplicationIcon(app));
            }
        } catch (Exception e) {
        }
        return Optional.absent();
    }
}
