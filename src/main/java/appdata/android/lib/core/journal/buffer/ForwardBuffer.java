/*
 * Buffer that stores nothing and hands every entry straight to its processor.
 */
package appdata.android.lib.core.journal.buffer;

import appdata.android.lib.core.journal.Buffer;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Processor;

import java.util.Iterator;

public class ForwardBuffer implements Buffer {
    private final Processor processor;

    public ForwardBuffer(Processor processor) {
        this.processor = processor;
    }

    @Override
    public void put(Entry e) {
        // The processor runs on the caller's thread, so a slow processor slows down the logging
        // call.
        processor.write(e);
    }

    @Override
    public Iterator<Entry> iterator() {
        return null;
    }
}
