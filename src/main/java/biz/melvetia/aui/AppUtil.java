/*
 * Reports whether an app's application id is installed, using a static context that setContext
 * must store first.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.pm.PackageManager;

import appdata.android.api.model.App;

public class AppUtil {

    private static Context appCtx;

    public static void setContext(Context c) {
        appCtx = c;
    }

    public static boolean isInstalled(App app) {
        try {
            // A missing package raises NameNotFoundException, which is mapped to false. appCtx
            // must have been set before this call.
            if (appCtx.getPackageManager().getApplicationInfo(app.getApplicationId(), 0)
                      != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

}
