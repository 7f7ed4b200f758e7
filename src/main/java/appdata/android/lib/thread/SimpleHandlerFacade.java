/*
 * Wraps a SimpleHandler with shortcuts that build a Message from a task code plus an optional arg1
 * or obj. Each shortcut sends through enqueueMessage, so every send gets the handler's counting
 * and congestion checks. The exclusive variants skip sending when a message with that code is
 * already pending. retry re-sends a copy of a message after 3000 ms.
 */
package appdata.android.lib.thread;

import android.os.Message;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.journal.channel.Panic;

public class SimpleHandlerFacade {

    private final SimpleHandler handler;

    public SimpleHandlerFacade(SimpleHandler handler) {
        this.handler = handler;
    }

    public void run(int task) {
        Message msg = handler.obtainMessage(task);
        handler.enqueueMessage(msg, 0);
    }

    public void run(int task, Object obj) {
        Message msg = handler.obtainMessage(task);
        msg.obj = obj;
        handler.enqueueMessage(msg, 0);
    }

    public void run(int task, boolean arg) {
        Message msg = handler.obtainMessage(task);
        msg.arg1 = toInt(arg);
        handler.enqueueMessage(msg, 0);
    }

    public void run(int task, int arg1, Object obj) {
        Message msg = handler.obtainMessage(task);
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.enqueueMessage(msg, 0);
    }

    public void runDelayed(int task, int delayMillis) {
        Message msg = handler.obtainMessage(task);
        handler.enqueueMessage(msg, delayMillis);
    }

    public void runDelayed(int task, Object obj, int delayMillis) {
        Message msg = handler.obtainMessage(task);
        msg.obj = obj;
        handler.enqueueMessage(msg, delayMillis);
    }

    public void runExclusively(int task) {
        if (!handler.hasMessages(task)) {
            run(task);
        }
    }

    public void runExclusively(int task, Object obj) {
        // Only a pending message with the same task code and the same obj reference blocks this
        // send.
        if (!handler.hasMessages(task, obj)) {
            run(task, obj);
        }
    }

    public void runDelayedExclusively(int task, int delayMillis) {
        if (!handler.hasMessages(task)) {
            Message msg = handler.obtainMessage(task);
            handler.enqueueMessage(msg, delayMillis);
        }
    }

    /**
     * Unlike runExclusively(task, obj), only the code is checked, so a pending message with any
     * obj blocks the send.
     */
    public void runExclusivelyById(int task, Object obj) {
        if (!handler.hasMessages(task)) {
            run(task, obj);
        }
    }

    public void cancelWaiting(int task) {
        handler.cancelMessage(task);
    }

    public void retry(Message msg) {
        // A fresh message is built because the original belongs to the dispatch that is now
        // ending; its what, arg1, arg2 and obj are copied across.
        Message msg2 = handler.obtainMessage(msg.what);
        msg2.arg1 = msg.arg1;
        msg2.arg2 = msg.arg2;
        msg2.obj = msg.obj;
        handler.enqueueMessage(msg2, 3000);
    }

    public final void handleUnknownTask() throws AblibException {
        Panic.log("unknown.task");
    }

    public int toInt(boolean arg) {
        // Boolean arguments travel in arg1 as 1 for true and 0 for false.
        return (arg) ? 1 : 0;
    }

}
