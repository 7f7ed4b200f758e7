package appdata.android.lib.service.fgapp.detector;

import android.app.ActivityManager;
import android.content.Context;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Up to API 20: the top activity of the most recent running task.
 */
public class Api20FgAppDetector implements FgAppDetector {
    private final ActivityManager am;

    public Api20FgAppDetector(Context context) {
        this.am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public Optional<String> detect() {
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return Optional.absent();
        }
        return Optional.of(tasks.get(0).topActivity.getPackageName());
    }
}
