package biz.melvetia.aui.central.header.monitorbar;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import go.libgoatapi.ShadowLibgoatapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class MonitorBarRetryTest {

    /**
     * The backend can't be reached: the retries back off until the bar counts down to the next one;
     * its tap retries at once (the backoff starts over), and with the backend back the service runs.
     */
    @Test
    public void unreachableBackendCountsDownAndTheTapRetries() throws Exception {
        ShadowLibgoatapi.backendUnreachable = true;
        CentralActivity activity = AppHost.startOnboarded("");
        TextView text = (TextView) activity.findViewById(R.id.aui_text);
        String countdown = activity.getString(R.string.inapp_monitorbar_connecting_in, "5");
        assertTrue(AppHost.passUntil(() -> text.isShown() && countdown.equals(text.getText().toString()), 30000));

        ShadowLibgoatapi.backendUnreachable = false;
        activity.findViewById(R.id.aui_retry_area).performClick();
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.ACTIVE
                && AppData.getProperty(Properties.NEXT_RETRY_IN_MS).payload == 0L, 4000));
    }
}
