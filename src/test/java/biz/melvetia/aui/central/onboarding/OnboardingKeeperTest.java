/*
 * Runs the onboarding wizard with no active network and checks that the no-network slide can
 * suspend it and that the monitor bar brings it back. Network loss is simulated on the shadow
 * ConnectivityManager and announced with a connectivity broadcast before the wizard advances. The
 * accessibility and VPN steps are completed through AppHost as in the full wizard test. After
 * suspension the overlay is empty, and tapping the bar text must reopen the wizard on the same
 * slide.
 */
package biz.melvetia.aui.central.onboarding;

import static appdata.android.app.AppHost.onboardingPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class OnboardingKeeperTest {

    /** Without network the wizard ends on the no-network slide; its button suspends it, the monitor bar's text resumes it. */
    @Test
    public void noNetworkSlideSuspendsAndMonitorBarResumes() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network alone is not seen by the app; the broadcast below makes it
        // re-read connectivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.onboardingContinue(activity);
        // On the permission slide the continue button is clicked directly rather than through
        // onboardingContinue.
        activity.findViewById(R.id.aui_onboarding_continue).performClick();
        AppHost.enableAccessibilityService();
        assertTrue(AppHost.answerVpnDialog(true));
        AppHost.passUntil(() -> onboardingPage(activity) == R.layout.aui_onboarding_howitworks_1, 5000);
        // Three continues step through the three how-it-works slides.
        for (int i = 0; i < 3; i++) {
            AppHost.onboardingContinue(activity);
        }
        AppHost.passUntil(() -> onboardingPage(activity) == R.layout.aui_onboarding_on_no_network, 8000);
        assertEquals(R.layout.aui_onboarding_on_no_network, onboardingPage(activity));
        // Continuing on the no-network slide suspends the wizard, so the overlay container holds
        // nothing.
        AppHost.onboardingContinue(activity);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.aui_inapp_over)).getChildCount());

        AppHost.pass(1000);
        activity.findViewById(R.id.aui_text).performClick();
        // Waits for onboardingPage to report any layout at all, then asserts it is the no-network
        // slide that came back.
        AppHost.passUntil(() -> onboardingPage(activity) != 0, 3000);
        assertEquals(R.layout.aui_onboarding_on_no_network, onboardingPage(activity));
    }
}
