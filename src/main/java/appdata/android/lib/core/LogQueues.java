/*
 * Holds two separate circular event queues, one for user events and one for audit entries, each
 * built with its own LibClock and created once per LogQueues.
 */
package appdata.android.lib.core;

import appdata.android.lib.service.go.CircularLogEventQueue;
import appdata.android.lib.time.LibClock;

public class LogQueues {

    private final CircularLogEventQueue userEvent = new CircularLogEventQueue(new LibClock(), 10000);
    private final CircularLogEventQueue audit = new CircularLogEventQueue(new LibClock(), 1000);

    public CircularLogEventQueue userEvent() {
        return userEvent;
    }

    public CircularLogEventQueue audit() {
        return audit;
    }

}
