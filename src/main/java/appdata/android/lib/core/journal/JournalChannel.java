/*
 * A small handle bound to one channel name that turns each call into an Entry of fixed severity
 * and writes it to the journal. It owns no buffer, so every handle for the same name shares one
 * buffer.
 */
package appdata.android.lib.core.journal;

import appdata.android.lib.core.journal.utils.EntryUtils;

import org.javatuples.Pair;

public class JournalChannel {
    private String channel;
    private Journal journal;

    public JournalChannel(String channel, Journal journal) {
        this.channel = channel;
        this.journal = journal;
    }

    /**
     * When every argument is a Pair, Java picks the Pair overload; plain or mixed values land here
     * and get names from EntryUtils.parametrize, e.g. e("fail", 404) stores the pair p1 = 404 when
     * the prefix is "p".
     */
    public void e(String message, Object... params) {
        journal.write(channel, new Entry(message, EntryUtils.parametrize(params), Severity.ERROR));
    }

    public void e(String message, Pair<?,?>... params) {
        journal.write(channel, new Entry(message, params, Severity.ERROR));
    }

    public void w(String message, Object... params) {
        journal.write(channel, new Entry(message, EntryUtils.parametrize(params), Severity.WARN));
    }

    public void w(String message, Pair<?, ?>... params) {
        journal.write(channel, new Entry(message, params, Severity.WARN));
    }

    public void i(String message, Object... params) {
        journal.write(channel, new Entry(message, EntryUtils.parametrize(params), Severity.INFO));
    }

    public void i(String message, Pair<?, ?>... params) {
        journal.write(channel, new Entry(message, params, Severity.INFO));
    }

    /**
     * Debug entries carry an empty message, so the printed line starts with the field separator.
     */
    public void d(Object... params) {
        journal.write(channel, new Entry("", EntryUtils.parametrize(params), Severity.DEBUG));
    }

    public String getName() {
        return channel;
    }
}
