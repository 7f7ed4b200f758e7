/*
 * Storage for one journal channel: entries go in through put and are read back through iterator.
 */
package appdata.android.lib.core.journal;

import java.util.Iterator;

public interface Buffer {
    void put(Entry e);

    Iterator<Entry> iterator();
}
