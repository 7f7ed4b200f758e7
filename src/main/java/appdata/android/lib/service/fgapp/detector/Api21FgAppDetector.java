package appdata.android.lib.service.fgapp.detector;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.google.common.base.Optional;

import java.util.List;

/**
 * From API 21: the last app moved to the foreground according to the usage events. Without usage
 * access there are no events; then the foreground process is taken, which API 21 still lists.
 */
public class Api21FgAppDetector implements FgAppDetector {
    private static final long WINDOW_MILLIS = 60 * 60 * 1000;

    private final Context context;
    private Optional<String> last = Optional.absent();
    private long lastQuery;

    public Api21FgAppDetector(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Optional<String> detect() {
        long now = System.currentTimeMillis();
        long since = lastQuery > 0 && now - lastQuery < WINDOW_MILLIS ? lastQuery : now - WINDOW_MILLIS;
        lastQuery = now;
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
        UsageEvents events = usm == null ? null : usm.queryEvents(since, now);
        boolean any = false;
        UsageEvents.Event e = new UsageEvents.Event();
        while (events != null && events.getNextEvent(e)) {
            any = true;
            if (e.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                last = Optional.of(e.getPackageName());
            }
        }
        return any || last.isPresent() ? last : foregroundProcess();
    }

    private Optional<String> foregroundProcess() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && p.pkgList != null && p.pkgList.length > 0) {
                    return Optional.of(p.pkgList[0]);
                }
            }
        }
        return Optional.absent();
    }
}
