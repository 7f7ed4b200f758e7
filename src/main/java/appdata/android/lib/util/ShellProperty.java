package appdata.android.lib.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (as getprop shows them) through the hidden SystemProperties.
 */
public class ShellProperty {

    /**
     * Returns def when the property is unset or cannot be read.
     */
    public static String get(Context context, String key, String def) {
        try {
            Class<?> props = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
