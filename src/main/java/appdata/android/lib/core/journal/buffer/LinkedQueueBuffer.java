/*
 * Unbounded in-memory buffer built on a concurrent queue, which can also print each entry to
 * logcat under the channel name.
 */
package appdata.android.lib.core.journal.buffer;

import appdata.android.lib.core.journal.Buffer;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.processor.LogcatProcessor;

import com.google.common.collect.Queues;

import java.util.Iterator;
import java.util.Queue;

public class LinkedQueueBuffer implements Buffer {
    /**
     * The concurrent queue lets writers and readers work without locks; its iterator is weakly
     * consistent, so entries added during iteration may or may not appear.
     */
    private Queue<Entry> buffer = Queues.newConcurrentLinkedQueue();
    private final LogcatProcessor processor;

    /**
     * With useLogcat set, building the buffer reads the tag prefix from the Ablib config.
     */
    public LinkedQueueBuffer(String channel, boolean useLogcat) {
        if (useLogcat) {
            this.processor = new LogcatProcessor(channel);
        } else {
            this.processor = null;
        }
    }

    public LinkedQueueBuffer(String channel) {
        this(channel, true);
    }

    @Override
    public void put(Entry e) {
        // The entry is queued before it is printed, so it is kept even if printing throws.
        buffer.add(e);
        if (processor != null) {
            processor.write(e);
        }
    }

    @Override
    public Iterator<Entry> iterator() {
        return buffer.iterator();
    }
}
