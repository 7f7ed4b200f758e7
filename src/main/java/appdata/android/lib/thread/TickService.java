/*
 * Adds a repeating TICK task to TaskService. The first tick is sent when the thread is created,
 * and while the interval is positive each tick schedules the next one an interval later.
 * setTickInterval starts the chain when the interval goes from zero to nonzero and removes pending
 * ticks when it returns to zero. Ticks are sent straight to the handler, bypassing enqueueMessage,
 * so they are never counted or checked for congestion.
 */
package appdata.android.lib.thread;

import android.os.Message;

import appdata.android.lib.core.AblibException;

public abstract class TickService extends TaskService {

    private int tickIntervalMillis = 0;

    @Override
    protected void onTaskExecute(Message msg) throws AblibException {
        // ticks and common tasks are handled in internalOnTaskExecute; anything reaching here is unknown
        go.handleUnknownTask();
    }

    @Override
    protected final boolean internalOnTaskExecute(Message msg) throws AblibException {
        boolean consumed = true;
        switch (msg.what) {
            case CommonTasks.TICK:
                tick();
                if (tickIntervalMillis > 0) {
                    // Pending ticks are removed before resending, so only one TICK stays queued
                    // even if setTickInterval has also scheduled one.
                    handler.removeMessages(CommonTasks.TICK);
                    handler.sendEmptyMessageDelayed(CommonTasks.TICK, tickIntervalMillis);
                }
                break;
            default:
                consumed = super.internalOnTaskExecute(msg);
        }
        return consumed;
    }

    protected abstract void tick() throws AblibException;

    @Override
    protected final void internalOnCreateThread() {
        super.internalOnCreateThread();
        // With the interval still 0, one tick fires at once and no chain follows until
        // setTickInterval sets a positive interval.
        handler.sendEmptyMessageDelayed(CommonTasks.TICK, tickIntervalMillis);
    }

    @Override
    protected void internalOnDestroyThread() {
        // Pending ticks are removed here because the superclass teardown clears handler.
        handler.removeMessages(CommonTasks.TICK);
        super.internalOnDestroyThread();
    }

    protected final void setTickInterval(int tickIntervalMillis) {
        // This uses handler, so it works only after the worker thread has created it. For example,
        // going from 0 to 500 schedules a tick in 500 ms, while going from 500 to 1000 only
        // changes the field, which the next reschedule picks up.
        if (this.tickIntervalMillis == 0 && tickIntervalMillis != 0) {
            handler.sendEmptyMessageDelayed(CommonTasks.TICK, tickIntervalMillis);
        } else if (this.tickIntervalMillis != 0 && tickIntervalMillis == 0) {
            handler.removeMessages(CommonTasks.TICK);
        }
        this.tickIntervalMillis = tickIntervalMillis;
    }

}
