/*
 * An Android Service that does its work on its own Looper thread, which is started by the first
 * onStartCommand. A lifecycle is driven through task codes reserved just below Integer.MAX_VALUE:
 * the thread posts CREATE_THREAD first, and DESTROY_THREAD quits the looper and clears the
 * handler, facade and thread. The internal handlers claim these codes before the subclass's
 * onTaskExecute sees any other code. Outcomes go to the StateManager: NORMAL after creation, OFF
 * after destroy or reset, FATAL when creation fails and WARNING on other task errors.
 */
package appdata.android.lib.thread;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import appdata.android.api.Errors;
import appdata.android.api.Status;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.journal.JournalChannel;

public abstract class TaskService extends Service implements Runnable {

    protected static class CommonTasks {

        /**
         * These are Integer.MAX_VALUE minus 1 to 4, so subclass task codes must not use them.
         */
        private static final int CREATE_THREAD = Integer.MAX_VALUE - 1;
        private static final int DESTROY_THREAD = Integer.MAX_VALUE - 2;
        private static final int RESET_THREAD = Integer.MAX_VALUE - 3;

        public static final int TICK = Integer.MAX_VALUE - 4;

    }

    protected JournalChannel Lg = Ablib.journal().lgChannel("service");
    protected final Services.StateManager state = new Services.StateManager(this);

    private Thread thread;
    private Looper looper;
    protected SimpleHandler handler;
    /**
     * go is volatile because onDestroy reads it on the main thread while the worker thread sets
     * and clears it.
     */
    protected volatile SimpleHandlerFacade go;
    private volatile boolean destroyed;

    private int retryAttempts;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command creates the thread, and later commands reuse it;
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        if (thread == null) {
            thread = new Thread(this, Lg.getName());
            thread.start();
        }

        return Service.START_NOT_STICKY;
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        handler = prepareHandler();
        go = new SimpleHandlerFacade(handler);

        go.run(CommonTasks.CREATE_THREAD);
        // If onDestroy ran before go was set, it found no facade and did nothing, so teardown is
        // queued here, after CREATE_THREAD, to keep the order.
        if (destroyed) {
            go.run(CommonTasks.DESTROY_THREAD);
        }

        Looper.loop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        SimpleHandlerFacade facade = go;
        if (facade != null) {
            facade.run(CommonTasks.DESTROY_THREAD);
        } else if (thread == null) {
            state.reportOff(Errors.NORMAL);
        }
        super.onDestroy();
    }

    protected SimpleHandler prepareHandler() {
        return new SimpleHandler(new SimpleHandlerLoggingListener(Lg) {
            @Override
            public void onTaskExecute(Message msg) throws AblibException {
                if (!internalOnTaskExecute(msg)) {
                    TaskService.this.onTaskExecute(msg);
                }
            }

            @Override
            public void onTaskError(Message msg, Status status) {
                // A CREATE_THREAD failure is consumed: it is reported as FATAL but not logged or
                // forwarded. Other failures are reported as a warning, logged, and passed to the
                // subclass.
                if (!internalOnTaskError(msg, status)) {
                    super.onTaskError(msg, status);
                    TaskService.this.onTaskError(msg, status);
                }
            }
        });
    }

    protected boolean internalOnTaskExecute(Message msg) throws AblibException {
        boolean consumed = true;
        switch (msg.what) {
            case CommonTasks.CREATE_THREAD:
                internalOnCreateThread();
                onCreateThread();
                state.reportNormal();
                break;
            case CommonTasks.DESTROY_THREAD:
                // A failing subclass teardown is ignored so that the internal teardown and the OFF
                // report still happen.
                try {
                    onDestroyThread();
                } catch (AblibException ignored) {
                }
                internalOnDestroyThread();
                state.reportOff(Errors.NORMAL);
                break;
            // Reset runs only the subclass teardown and reports OFF with RESTART; the thread,
            // looper and handler keep running.
            case CommonTasks.RESET_THREAD:
                try {
                    onDestroyThread();
                } catch (AblibException ignored) {
                }
                state.reportOff(Errors.RESTART);
                break;
            default:
                consumed = false;
        }

        return consumed;
    }

    protected boolean internalOnTaskError(Message msg, Status status) {
        boolean consumed = true;

        switch (msg.what) {
            case CommonTasks.CREATE_THREAD:
                state.reportFatal(status.getReason());
                break;
            default:
                state.reportWarning(status.getReason());
                consumed = false;
        }

        return consumed;
    }

    protected abstract void onTaskExecute(Message msg) throws AblibException;
    protected void onTaskError(Message msg, Status status) {}

    protected void onCreateThread() throws AblibException {}
    protected void onDestroyThread() throws AblibException {}

    protected void internalOnCreateThread() {
        retryAttempts++;
    }

    protected void internalOnDestroyThread() {
        retryAttempts = 0;
        if (handler != null) {
            handler.destroy();
            handler = null;
            go = null;
        }
        if (looper != null) {
            // Quitting the looper makes Looper.loop return, so run() finishes and the worker
            // thread ends.
            looper.quit();
            looper = null;
        }
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        Lg.i("destroyed");
    }

}
