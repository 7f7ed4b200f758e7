/*
 * Contract for writing a channel's entries from an iterator to a data stream, with a settable
 * minimum severity level.
 */
package appdata.android.lib.core.journal;

import appdata.android.lib.core.AblibException;

import java.io.DataOutputStream;
import java.util.Iterator;

public interface EntrySerializer {
    void serialize(DataOutputStream os, String channel, Iterator<Entry> it, boolean overwrite) throws AblibException;
    void setMinSeverityLevel(int minSeverity);
}
