/*
 * Starts an onboarded activity halted for a disabled accessibility service and waits up to 10 s
 * for the overlay container's first child to be the enable screen. It then checks that the
 * screen's button launches the system accessibility settings for a result. The @After hook
 * overwrites the configured error so it does not carry into later tests.
 */
package biz.melvetia.aui.central.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.ViewGroup;

import appdata.android.app.AppHost;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibInit;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class EnableAccessibilityScreenTest {

    /**
     * Runs after each test because the error set through startOnboarded stays in the Ablib config.
     */
    @After
    public void noError() {
        Ablib.config().put(AblibInit.CONFIGURABLE_ERROR, "");
    }

    /** A halt for the disabled accessibility service shows its screen; the button opens the system settings. */
    @Test
    public void haltShowsScreenAndButtonOpensSettings() throws Exception {
        CentralActivity activity = AppHost.startOnboarded("accessibility service disabled");
        ViewGroup over = (ViewGroup) activity.findViewById(R.id.aui_inapp_over);
        assertTrue(AppHost.passUntil(() -> over.getChildAt(0) instanceof EnableAccessibilityScreenView, 10000));

        activity.findViewById(R.id.enable_accessibility_btn).performClick();
        // The settings screen is started for a result, so it is read from the for-result queue,
        // not from the plain started-activity one.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
