/*
 * Static shortcuts that write ERROR entries to the channel named after this class, through Ablib's
 * global journal.
 */
package appdata.android.lib.core.journal.channel;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Severity;
import appdata.android.lib.core.journal.utils.EntryUtils;

import org.javatuples.Pair;

public class Panic {
    /**
     * getSimpleName makes this "Panic".
     */
    public static final String CHANNEL = Panic.class.getSimpleName();

    /**
     * The entry is written unchanged, so it keeps whatever severity it was built with.
     */
    public static void log(Entry e) {
        Ablib.journal().write(CHANNEL, e);
    }

    public static void log(String message, Object... params) {
        Ablib.journal().write(CHANNEL, new Entry(message, EntryUtils.parametrize(params), Severity.ERROR));
    }

    public static void log(String message, Pair<?,?>... params) {
        Ablib.journal().write(CHANNEL, new Entry(message, params, Severity.ERROR));
    }
}
