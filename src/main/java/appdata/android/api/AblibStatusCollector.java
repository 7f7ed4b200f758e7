package appdata.android.api;

import appdata.android.lib.core.journal.channel.Report;
import appdata.android.lib.thread.Services;

import com.squareup.otto.Subscribe;

/**
 * Reports every state a service reaches to the report channel.
 */
public class AblibStatusCollector {

    @Subscribe
    public void on(Services.ReachedState e) {
        Report.appStatus(String.valueOf(e.service), String.valueOf(e.state));
    }
}
