/*
 * One journal record holding a message, name and value parameter pairs, a severity and the moment
 * it was created.
 */
package appdata.android.lib.core.journal;

import org.javatuples.Pair;
import org.joda.time.DateTime;

public class Entry {
    public final String message;
    public final Pair<?,?>[] params;
    public final Severity severity;
    public final DateTime time;

    public Entry(String message, Pair<?, ?>[] params, Severity severity) {
        this.message = message;
        this.params = params;
        this.severity = severity;
        // The timestamp is taken when the entry is built in the default time zone, not when a
        // buffer later stores it.
        this.time = new DateTime();
    }

    /**
     * This varargs form always uses INFO severity.
     */
    public Entry(String message, Pair<?, ?>... params) {
        this(message, params, Severity.INFO);
    }
}
