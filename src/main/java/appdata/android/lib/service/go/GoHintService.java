package appdata.android.lib.service.go;

import android.os.Message;

import appdata.android.api.Status;
import appdata.android.api.model.App;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibStore;
import appdata.android.lib.thread.TaskService;

import biz.melvetia.libgoat.DefaultLibgoat;
import biz.melvetia.libgoat.Session;
import biz.melvetia.libgoat.android.DecentEventAgent;

import uy.kohesive.injekt.InjektKt;

/**
 * Loads the session's apps into the hint stores and the common "apps" entry when the service
 * starts, through the event agent that handles the engine's APPS event later on. Without a
 * session it waits for one.
 */
public class GoHintService extends TaskService {
    private static final int WAIT_FOR_SESSION_MILLIS = 3000;

    private static class Tasks {
        private static final int LOAD_APPS = 1;
    }

    public GoHintService() {
        Lg = Ablib.journal().lgChannel("service.gohint");
    }

    @Override
    protected void onCreateThread() throws AblibException {
        Ablib.dagger().inject(this);
        go.runExclusively(Tasks.LOAD_APPS);
    }

    @Override
    protected void onTaskExecute(Message msg) throws AblibException {
        switch (msg.what) {
            case Tasks.LOAD_APPS:
                Session<App, ?, ?, ?, ?> session = DefaultLibgoat.getInstance().getSession();
                if (session == null) {
                    go.runDelayedExclusively(Tasks.LOAD_APPS, WAIT_FOR_SESSION_MILLIS);
                } else {
                    try {
                        AblibStore store = Ablib.store();
                        ((DecentEventAgent) InjektKt.getInjekt().getInstance(DecentEventAgent.class)).processApps(session.getApps(),
                                store.apps(), store.applicationIdStore(), store.hints(), store.hintIds(), store.common());
                    } catch (Exception e) {
                        throw new AblibException(e);
                    }
                }
                break;
            default:
                go.handleUnknownTask();
        }
    }

    @Override
    protected void onTaskError(Message msg, Status status) {
        go.retry(msg);
    }
}
