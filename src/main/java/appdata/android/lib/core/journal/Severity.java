/*
 * Journal severity levels, each holding the matching android.util.Log priority so processors can
 * pass val() straight to Log.
 */
package appdata.android.lib.core.journal;

import android.util.Log;

public enum Severity {
    ERROR(Log.ERROR),
    WARN(Log.WARN),
    INFO(Log.INFO),
    DEBUG(Log.DEBUG);

    private int val;

    private Severity(int val) {
        this.val = val;
    }

    /**
     * Compares against a raw Log priority, e.g. WARN.is(Log.WARN) is true.
     */
    public boolean is(int severity) {
        return val == severity;
    }

    public int val() {
        return val;
    }
}
