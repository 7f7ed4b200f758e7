/*
 * Static reporting helpers that write to the "report" journal channel.
 */
package appdata.android.lib.core.journal.channel;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.JournalChannel;

import org.javatuples.Pair;

public class Report {
    public static final String CHANNEL = "report";
    /**
     * Created when the class initializes, so the first use of Report registers the channel if it
     * is absent.
     */
    private static final JournalChannel journal = Ablib.journal().channel(CHANNEL);

    public static void userProperty(Object key, Object value) {

    }

    /**
     * With the default separators, logcat shows this as "status | component = X | status = Y | ".
     */
    public static void appStatus(String component, String status) {
        journal.i("status", Pair.with("component", component), Pair.with("status", status));
    }

}
