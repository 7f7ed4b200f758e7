/*
 * Helpers for activity launch handling. One detects a launcher start that has landed on top of an
 * existing task. The other starts another installed app by package name and reports whether the
 * launch went through without an exception.
 */
package biz.melvetia.aui.central;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ActivityUtil {

    /**
     * Returns true only when the activity is not the task root and its intent is a MAIN action
     * with the LAUNCHER category. That is a launcher start stacked onto a task that already
     * exists. A task root always yields false.
     */
    public static boolean isWrongInstance(Activity activity) {
        if (!activity.isTaskRoot()) {
            final Intent intent = activity.getIntent();
            final boolean isMainAction = intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN);
            return intent.hasCategory(Intent.CATEGORY_LAUNCHER) && isMainAction;
        } else {
            return false;
        }
    }

    /**
     * Returns false when the package has no launch intent or startActivity throws. Any exception
     * is swallowed, so callers only ever see the boolean.
     */
    public static boolean openExternalApp(Context context, String packageName) {
        boolean success = false;
        PackageManager pm = context.getPackageManager();
        try {
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(intent);
                success = true;
            }
        } catch (Exception e) {
            // fall through
        }
        return success;
    }
}
