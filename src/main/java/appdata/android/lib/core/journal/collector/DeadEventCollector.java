package appdata.android.lib.core.journal.collector;

import appdata.android.lib.core.Ablib;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import org.javatuples.Pair;

/**
 * Journals every bus event that had no subscriber.
 */
public class DeadEventCollector {

    @Subscribe
    public void on(DeadEvent e) {
        Ablib.journal().lgChannel("deadevent").w("dead.event",
                Pair.with("event", e.event.getClass().getName()),
                Pair.with("source", String.valueOf(e.source)));
    }
}
