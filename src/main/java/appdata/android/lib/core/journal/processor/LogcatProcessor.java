/*
 * Processor that prints each entry to logcat, using the entry's severity as the priority and a
 * configurable prefix on the tag.
 */
package appdata.android.lib.core.journal.processor;

import android.util.Log;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Processor;
import appdata.android.lib.core.journal.utils.SerializerUtils;

public class LogcatProcessor implements Processor {
    public static final Setting.String TAG_PREFIX = new Setting.String("ablib.");

    private String tag;
    private String prefix;

    public LogcatProcessor(String tag) {
        this.tag = tag;
        // The prefix is read only once here, so later config changes don't affect processors that
        // already exist.
        this.prefix = Ablib.config().get(TAG_PREFIX);
    }

    @Override
    public void write(Entry e) {
        int severity = e.severity.val();
        // With prefix "ablib." and tag "lg.net", an INFO entry is printed at priority Log.INFO
        // under the tag "ablib.lg.net".
        Log.println(severity, prefix + tag, SerializerUtils.stringifySmart(e.message, e.params));
    }
}
