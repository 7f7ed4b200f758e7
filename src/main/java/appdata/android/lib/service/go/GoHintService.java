package appdata.android.lib.service.go;

import android.os.Message;

import appdata.android.api.Status;
import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibStore;
import appdata.android.lib.thread.TaskService;
import appdata.android.lib.time.LibClock;

import biz.melvetia.libgoat.DefaultLibgoat;
import biz.melvetia.libgoat.Session;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Loads the session's apps into the hint stores and the common "apps" entry when the service
 * starts, the same way the engine's APPS event does later on. Without a session it waits for one.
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
                        load(session.getApps());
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

    /**
     * System apps and apps without uid that are not granted are left out.
     */
    private void load(List<App> apps) {
        AblibStore store = Ablib.store();
        store.apps().clear();
        store.applicationIdStore().clear();
        store.hints().clear();
        store.hintIds().clear();
        List<App> kept = Lists.newArrayList();
        for (App app : apps) {
            Hint hint = app.getHint();
            if (hint.appType == Hint.AppType.SYSTEM || (hint.uid == -1 && !app.isGranted(LibClock.now()))) {
                continue;
            }
            store.apps().put(hint, app);
            store.applicationIdStore().put(app.getApplicationId(), hint);
            store.hints().put(hint.applicationId, hint);
            store.hintIds().put(hint.hintId, app);
            kept.add(app);
        }
        store.common().put("apps", kept);
    }
}
