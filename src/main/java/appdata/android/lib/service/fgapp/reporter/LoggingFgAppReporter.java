package appdata.android.lib.service.fgapp.reporter;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.lib.time.LibClock;

/**
 * Logs an AP_FG event each time the foreground package changes, then hands every report on.
 */
public class LoggingFgAppReporter implements FgAppReporter {
    private final FgAppReporter delegate;
    private final LogEventFactory factory;
    private String last;

    public LoggingFgAppReporter(FgAppReporter delegate, LogEventFactory factory) {
        this.delegate = delegate;
        this.factory = factory;
    }

    @Override
    public void report(String packageName) {
        boolean changed;
        synchronized (this) {
            changed = !packageName.equals(last);
            last = packageName;
        }
        if (changed) {
            AppData.logEvent(factory.makeApFg(LibClock.now(), packageName));
        }
        delegate.report(packageName);
    }
}
