/*
 * Runs messages on a Looper thread, hands each one to a Listener and watches the queue's health.
 * enqueueMessage sends a message, counts it overall and per what-code, and reports congestion once
 * more than 10 are queued. handleMessage lowers those counts, times the listener call, and reports
 * failures and runs longer than one second. The start and end timestamps mark the running task, so
 * a later enqueue can flag a task running for over ten seconds as stuck. The overall count resets
 * to zero whenever the queue goes idle.
 */
package appdata.android.lib.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.SparseIntArray;

import appdata.android.api.Status;
import appdata.android.lib.core.AblibException;

public class SimpleHandler extends Handler {

    public interface Listener {

        void onTaskExecute(Message msg) throws AblibException;

        void onTaskError(Message msg, Status status);

        void onTaskSlow(Message msg, long timeElapsed);

        void onTaskStuck(Message msg);

        void onCongestion(int tasksQueued);

    }

    private static final int QUEUE_SIZE_WARNING = 10;
    private static final long EXECUTION_WARNING_MILLIS = 1_000;
    private static final long TIMEOUT_MILLIS = 10_000;

    private final Listener listener;

    private long lastStartTimestamp;
    private long lastEndTimestamp;
    private Message currentMessage;

    private int queued;
    private final SparseIntArray pendingByTask = new SparseIntArray();

    public SimpleHandler(Listener listener) {
        this.listener = listener;

        // Looper.myQueue needs a prepared Looper on the constructing thread, and returning true
        // keeps this idle handler registered for every idle period.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                synchronized (SimpleHandler.this) {
                    queued = 0;
                }
                return true;
            }
        });
    }

    public synchronized void enqueueMessage(Message msg, int delayMillis) {
        if (isRunning() && isTimedOut()) {
            listener.onTaskStuck(currentMessage);
        }
        // A zero delay tries sendMessage first, and sendMessageDelayed is used for any other delay
        // or when sendMessage returns false.
        if ((delayMillis == 0 && sendMessage(msg)) || sendMessageDelayed(msg, delayMillis)) {
            pendingByTask.put(msg.what, pendingByTask.get(msg.what) + 1);
            // For example, the eleventh message queued since the last idle gives onCongestion(11),
            // and each later one reports again until the queue idles.
            if (++queued > QUEUE_SIZE_WARNING) {
                listener.onCongestion(queued);
            }
        } else {
            listener.onTaskError(msg, Status.error(new AblibException("send.message.fail")));
        }
    }

    public synchronized void cancelMessage(int task) {
        if (hasMessages(task)) {
            // The result is clamped at zero because the idle reset may already have cleared queued
            // while per-code counts remain.
            queued = Math.max(0, queued - pendingByTask.get(task));
            pendingByTask.delete(task);
            removeMessages(task);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this) {
            if (queued > 0) {
                queued--;
            }
            pendingByTask.put(msg.what, Math.max(0, pendingByTask.get(msg.what) - 1));
        }
        try {
            startMark(msg);
            listener.onTaskExecute(msg);
            endMark();
        } catch (Exception e) {
            endMark();
            try {
                listener.onTaskError(msg, Status.error(e));
            } catch (Exception ignored) {
            }
        }
        // Times come from elapsedRealtime in milliseconds; for example, a start at 5000 and an end
        // at 6200 give 1200 > 1000, so onTaskSlow(msg, 1200) is called, even after a failed task.
        if (lastEndTimestamp - lastStartTimestamp > EXECUTION_WARNING_MILLIS) {
            listener.onTaskSlow(msg, lastEndTimestamp - lastStartTimestamp);
        }
    }

    public void destroy() {
    }

    private synchronized void startMark(Message msg) {
        currentMessage = msg;
        lastStartTimestamp = SystemClock.elapsedRealtime();
    }

    private synchronized void endMark() {
        lastEndTimestamp = SystemClock.elapsedRealtime();
        currentMessage = null;
    }

    private boolean isRunning() {
        // This holds only between startMark and endMark; both timestamps begin at 0, so nothing
        // counts as running before the first task.
        return lastEndTimestamp < lastStartTimestamp;
    }

    private boolean isTimedOut() {
        long currentTimeStamp = SystemClock.elapsedRealtime();

        return lastStartTimestamp + TIMEOUT_MILLIS < currentTimeStamp;
    }

}
