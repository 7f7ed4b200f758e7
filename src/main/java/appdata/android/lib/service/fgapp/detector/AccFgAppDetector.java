package appdata.android.lib.service.fgapp.detector;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import appdata.android.lib.service.fgapp.reporter.FgAppReporter;

import biz.melvetia.libnative.android.AccService;
import biz.melvetia.libnative.android.Resubmitted;

import com.google.common.base.Optional;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;
import uy.kohesive.injekt.InjektKt;

/**
 * Takes the foreground package from the window events of the accessibility service. While a
 * reporter is attached, every accepted event is reported at once. With activitiesOnly, windows
 * that are not activities (dialogs, keyboards, system overlays) are ignored.
 */
public class AccFgAppDetector implements FgAppDetector {
    private final Context context;
    private final boolean activitiesOnly;
    private volatile Optional<String> last = Optional.absent();
    private FgAppReporter reporter;
    private Subscription subscription;

    public AccFgAppDetector(Context context, boolean activitiesOnly) {
        this.context = context;
        this.activitiesOnly = activitiesOnly;
    }

    @Override
    public Optional<String> detect() {
        return last;
    }

    /**
     * Subscribes to the events with a reporter, unsubscribes with null.
     */
    public synchronized void attach(@Nullable FgAppReporter reporter) {
        this.reporter = reporter;
        if (reporter != null && subscription == null) {
            AccService.EventObservable events = (AccService.EventObservable) InjektKt.getInjekt().getInstance(AccService.EventObservable.class);
            subscription = events.getO().subscribe(new Action1<Resubmitted>() {
                @Override
                public void call(Resubmitted e) {
                    on(e);
                }
            });
        } else if (reporter == null && subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void on(Resubmitted e) {
        String pkg = e.getPackageName().toString();
        if (activitiesOnly && !isActivity(pkg, e.getClassName().toString())) {
            return;
        }
        last = Optional.of(pkg);
        FgAppReporter r;
        synchronized (this) {
            r = reporter;
        }
        if (r != null) {
            r.report(pkg);
        }
    }

    private boolean isActivity(String pkg, String className) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(pkg, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
