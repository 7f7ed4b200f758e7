/*
 * Drives the in-app monitor bar through a roaming scenario in Robolectric. The activity starts
 * past onboarding and the test waits for the bar to become visible with the roaming text. Tapping
 * that text puts a warning screen into the overlay container, and the warning's action button
 * empties the container again. The @After hook writes the configurable error entry back after
 * every test, whatever the outcome.
 */
package biz.melvetia.aui.central.header.monitorbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibInit;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.warning.WarningScreenView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class MonitorBarTest {

    @After
    public void noError() {
        // Runs even when a test fails, so the next test in the same JVM starts with this entry
        // overwritten.
        Ablib.config().put(AblibInit.CONFIGURABLE_ERROR, "");
    }

    /** Roaming shows in the bar; a tap opens the roaming warning below it, whose button goes back. */
    @Test
    public void roamingNotifiesAndOpensWarning() throws Exception {
        // The scenario key is handed to the host helper as it stands; the bar's text depends on
        // it.
        CentralActivity activity = AppHost.startOnboarded("connectivity_roaming");
        View bar = activity.findViewById(R.id.aui_inapp_monitorbar);
        TextView text = (TextView) activity.findViewById(R.id.aui_text);
        // passUntil advances the app until the condition holds or the limit of 10000 runs out, and
        // its boolean is asserted so a timeout fails here rather than at the text check.
        assertTrue(AppHost.passUntil(() -> bar.getVisibility() == View.VISIBLE, 10000));
        assertEquals(activity.getString(R.string.inapp_monitorbar_roaming), text.getText().toString());

        text.performClick();
        // The click only queues the overlay change; idling lets it run before the container is
        // read.
        AppHost.idle();
        ViewGroup over = (ViewGroup) activity.findViewById(R.id.aui_inapp_over);
        assertTrue(over.getChildAt(0) instanceof WarningScreenView);
        // the bar is as tall as its message, and the warning screen fills the rest below it
        AppHost.pass(100);
        // Passing 100 first lets layout assign heights; before that both heights would be zero and
        // the comparison could not hold.
        assertTrue(over.getChildAt(0).getHeight() > 2 * bar.getHeight());
        assertEquals(activity.getString(R.string.inapp_scr_onboarding_on_roaming_header),
                ((TextView) activity.findViewById(R.id.warning_header)).getText().toString());
        assertEquals(activity.getString(R.string.inapp_scr_onboarding_on_roaming_text),
                ((TextView) activity.findViewById(R.id.warning_description2)).getText().toString());

        activity.findViewById(R.id.warning_action_button).performClick();
        AppHost.idle();
        // The overlay container holds only the warning, so a count of zero means the button
        // removed it.
        assertEquals(0, over.getChildCount());
    }
}
