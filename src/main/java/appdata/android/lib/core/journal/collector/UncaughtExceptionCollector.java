/*
 * Uncaught exception handler that records the crash on the "lg.exception" journal channel, calls
 * LogcatFileDump.dump(), then passes the exception to the handler it replaced. The order is record
 * first, then dump, then delegate.
 */
package appdata.android.lib.core.journal.collector;

import android.content.Context;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.service.journal.LogcatFileDump;

import org.javatuples.Pair;

public class UncaughtExceptionCollector implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler oldHandler;

    public UncaughtExceptionCollector(Context context, Thread.UncaughtExceptionHandler oldHandler) {
        this.oldHandler = oldHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // exStacktrace holds the Throwable itself, which SerializerUtils prints as its message
        // plus stack frames for it and each cause.
        Pair<?, ?>[] params = new Pair<?, ?>[] {
                Pair.with("thread",        thread.getName()),
                Pair.with("exType",        ex.getClass().getCanonicalName()),
                Pair.with("exMessage",     ex.getMessage()),
                Pair.with("exStacktrace",  ex)
        };
        Ablib.journal().lgChannel("exception").e("uncaught", params);
        LogcatFileDump.dump();
        // Delegating last means the previous handler still sees the crash after it has been
        // recorded.
        oldHandler.uncaughtException(thread, ex);
    }
}
