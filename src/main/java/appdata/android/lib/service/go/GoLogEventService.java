package appdata.android.lib.service.go;

import android.os.Message;

import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibInit;
import appdata.android.lib.thread.TaskService;

import biz.melvetia.libgoat.DefaultLibgoat;
import biz.melvetia.libgoat.LibgoatException;
import biz.melvetia.libgoat.Session;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Sends the queued audit and user log events through the session. Events stay queued while
 * there is no session or sending fails; then sending is tried again after a delay.
 */
public class GoLogEventService extends TaskService {
    private static final int RETRY_DELAY_MILLIS = 30000;

    /**
     * Bus event: new events were queued.
     */
    public static class Poke {
    }

    private static class Tasks {
        private static final int SEND = 1;
    }

    @Inject
    DefaultLibgoat libgoat;

    public GoLogEventService() {
        Lg = Ablib.journal().lgChannel("service.golog");
    }

    @Override
    protected void onCreateThread() throws AblibException {
        Ablib.dagger().inject(this);
        Ablib.bus().register(this);
        go.runExclusively(Tasks.SEND);
    }

    @Override
    protected void onDestroyThread() throws AblibException {
        Ablib.bus().unregister(this);
    }

    @Subscribe
    public void on(Poke e) {
        go.runExclusively(Tasks.SEND);
    }

    @Override
    protected void onTaskExecute(Message msg) throws AblibException {
        switch (msg.what) {
            case Tasks.SEND:
                if (!send(Ablib.queues().audit()) || !send(Ablib.queues().userEvent())) {
                    go.runDelayedExclusively(Tasks.SEND, RETRY_DELAY_MILLIS);
                }
                break;
            default:
                go.handleUnknownTask();
        }
    }

    private boolean send(CircularLogEventQueue queue) {
        Session session = libgoat.getSession();
        if (session == null) {
            return false;
        }
        List<LogEvent> events = queue.drain();
        if (events.isEmpty()) {
            return true;
        }
        try {
            session.logEvents(events, AblibInit.json);
            return true;
        } catch (LibgoatException e) {
            Lg.w("send.failed", e.getMessage());
            queue.putBack(events);
            return false;
        }
    }
}
