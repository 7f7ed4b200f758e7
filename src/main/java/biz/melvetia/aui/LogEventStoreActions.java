/*
 * Carries one LogEvent to the log event store, which hands it to AppData.
 */
package biz.melvetia.aui;

import appdata.android.api.model.logevent.LogEvent;

public class LogEventStoreActions {
    public static class Log {
        public final LogEvent event;

        public Log(LogEvent event) {
            this.event = event;
        }
    }
}
