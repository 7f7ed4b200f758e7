/*
 * Implements the Listener's error and health callbacks by writing entries to a JournalChannel, and
 * leaves onTaskExecute to subclasses. Every entry carries the message's what-code as taskId, apart
 * from the congestion entry, which carries the queued count instead.
 */
package appdata.android.lib.thread;

import android.os.Message;

import appdata.android.api.Status;
import appdata.android.lib.core.journal.JournalChannel;

import static org.javatuples.Pair.with;

public abstract class SimpleHandlerLoggingListener implements SimpleHandler.Listener {

    private final JournalChannel logChannel;

    protected SimpleHandlerLoggingListener(JournalChannel lg) {
        logChannel = lg;
    }

    @Override
    public void onTaskError(Message msg, Status status) {
        logChannel.e("task.error", with("status", status), with("reason", status.getReason()), with("taskId", msg.what));
        // The stack trace gets its own entry only when the reason carries a throwable.
        if (status.getReason().getThrowable().isPresent()) {
            logChannel.e("task.exception", with("exStacktrace", status.getReason().getThrowable().get()));
        }
    }

    @Override
    public void onTaskSlow(Message msg, long timeElapsed) {
        logChannel.w("task.slow", with("taskId", msg.what));
    }

    @Override
    public void onTaskStuck(Message msg) {
        // The thread named is the one calling enqueueMessage, since that is where the stuck check
        // runs, not the thread that is stuck.
        logChannel.e("task.stuck", with("taskId", msg.what), with("thread", getThreadName()));
    }

    @Override
    public void onCongestion(int tasksQueued) {
        logChannel.e("congestion", with("queued", tasksQueued));
    }

    private String getThreadName() {
        return Thread.currentThread().getName();
    }

}
