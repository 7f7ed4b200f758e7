package appdata.android.lib.service.go;

import appdata.android.api.model.logevent.LogEvent;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.lib.time.LibClock;

import com.google.common.collect.Lists;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Thread-safe FIFO of at most capacity events; a full queue drops its oldest event. The number
 * dropped is handed on as one MISSED event at the end of the next drain.
 */
public class CircularLogEventQueue {
    private final LibClock clock;
    private final int capacity;
    private final ArrayDeque<LogEvent> events = new ArrayDeque<>();
    private final LogEventFactory factory = new LogEventFactory();
    private int missed;

    public CircularLogEventQueue(LibClock clock, int capacity) {
        this.clock = clock;
        this.capacity = capacity;
    }

    public synchronized void add(LogEvent event) {
        if (events.size() >= capacity) {
            events.pollFirst();
            missed++;
        }
        events.addLast(event);
    }

    /**
     * Removes and returns every queued event, oldest first.
     */
    public synchronized List<LogEvent> drain() {
        List<LogEvent> drained = Lists.newArrayList(events);
        events.clear();
        if (missed > 0) {
            drained.add(factory.makeMissed(clock.now(), missed));
            missed = 0;
        }
        return drained;
    }

    /**
     * Puts drained events back in front of the newer ones, as far as the capacity allows; the
     * oldest of them are dropped first.
     */
    public synchronized void putBack(List<LogEvent> drained) {
        for (int i = drained.size() - 1; i >= 0; i--) {
            if (events.size() >= capacity) {
                missed += i + 1;
                break;
            }
            events.addFirst(drained.get(i));
        }
    }
}
