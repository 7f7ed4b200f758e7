package appdata.android.app;

import android.util.Log;

/**
 * Wrapper around Android logging that prefixes the tag with the caller's class name.
 */
public class LogUtil {

    /**
     * Anonymous classes have an empty simple name, so their tag is just the prefix.
     */
    public static void logD(Class<?> caller, String message) {
        Log.d("AppData-" + caller.getSimpleName().toString(), message);
    }

    public static void logE(Class<?> caller, String message, Exception e) {
        Log.e("AppData-" + caller.getSimpleName(), message, e);
    }

}
