/*
 * Maps channel names to buffers and is the single place where entries are written and read back.
 * Channels are registered by the constructor or created on first request by channel(), which backs
 * each one with a LinkedQueueBuffer that also prints to logcat. The JournalChannel handles it
 * returns hold only a name and send every write back through write(). The map is concurrent, so
 * lookups and writes need no lock; only channel creation and channel listing synchronize.
 */
package appdata.android.lib.core.journal;

import appdata.android.lib.core.journal.buffer.LinkedQueueBuffer;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import org.javatuples.Pair;

public class Journal {
    private final Map<String, Buffer> channels = Maps.newConcurrentMap();

    public Journal(Pair<String, Buffer>... channels) {
        for (Pair<String, Buffer> c : channels) {
            this.channels.put(c.getValue0(), c.getValue1());
        }
    }

    public synchronized Iterator<String> getChannels() {
        return channels.keySet().iterator();
    }

    /**
     * lgChannel("net") resolves to channel "lg.net", and uiLgChannel("net") resolves to
     * "lg.ui.net".
     */
    public JournalChannel lgChannel(String name) {
        return channel("lg." + name);
    }

    public JournalChannel uiLgChannel(String name) {
        return lgChannel("ui." + name);
    }

    public JournalChannel channel(String name) {
        Buffer buf = channels.get(name);
        if (buf == null) {
            createChannel(name);
        }
        return new JournalChannel(name, this);
    }

    /**
     * The check repeats under the lock so that two threads racing on the same new name keep a
     * single buffer, while the lock-free get in channel() keeps the common path unsynchronized.
     */
    private synchronized void createChannel(String name) {
        if (!channels.containsKey(name)) {
            channels.put(name, new LinkedQueueBuffer(name));
        }
    }

    /**
     * The channel has to be registered first, through the constructor or channel(), because the
     * lookup has no fallback.
     */
    public void write(String channel, Entry e) {
        channels.get(channel).put(e);
    }

    public Iterator<Entry> iterator(String name) {
        return channels.get(name).iterator();
    }
}
