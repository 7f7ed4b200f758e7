/*
 * Wraps SystemClock.elapsedRealtime(), a boot-relative millisecond count that keeps running during
 * deep sleep, as a LibTime.
 */
package appdata.android.lib.time;

import android.os.SystemClock;

public class LibClock {

    public static LibTime now() {
        return new LibTime(SystemClock.elapsedRealtime());
    }

}
