/*
 * Builds device description strings from Android build data and JVM system properties, replacing
 * any null with "?".
 */
package biz.melvetia.libgoat;

import android.content.res.Resources;
import android.os.Build;

import com.google.common.base.MoreObjects;

import javax.annotation.Nullable;

public class DeviceUtil {

    private static final String NONE = "?";

    static String getLocale() {
        return Resources.getSystem().getConfiguration().locale.toString();
    }

    static String getPhoneModelNumber() {
        // Joins manufacturer, product and model with colons; for example, a null product gives
        // "maker:?:model".
        return String.format("%s:%s:%s",
                valueOrUnknown(Build.MANUFACTURER),
                valueOrUnknown(Build.PRODUCT),
                valueOrUnknown(Build.MODEL)
        );
    }

    static String getProcessorInfo() {
        return String.format("%s", valueOrUnknown(System.getProperty("os.arch")));
    }

    static String getAndroidVersion() {
        // SDK_INT is an int, so this string is never null or "?", for example "29".
        return String.format("%d", Build.VERSION.SDK_INT);
    }

    static String getBasebandVersion() {
        return valueOrUnknown(Build.getRadioVersion());
    }

    static String getKernelVersion() {
        return valueOrUnknown(System.getProperty("os.version"));
    }

    static String getSerialNumber() {
        return valueOrUnknown(Build.SERIAL);
    }

    static String valueOrUnknown(@Nullable String s) {
        // Returns s unchanged when it is non-null, so an empty string passes through as is.
        return MoreObjects.firstNonNull(s, NONE);
    }
}
