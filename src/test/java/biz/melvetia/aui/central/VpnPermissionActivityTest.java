/*
 * Walks a fresh CentralActivity through onboarding up to the VPN consent and answers the system
 * dialog twice. A decline must leave the onboarding on the accessibility-permission page, and a
 * grant must move it to the first how-it-works page.
 */
package biz.melvetia.aui.central;

import static appdata.android.app.AppHost.onboardingPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class VpnPermissionActivityTest {

    /** A declined VPN consent keeps the onboarding on the permission step, which asks again; a grant moves on. */
    @Test
    public void declinedConsentIsAskedAgain() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        // setup runs the activity through create, start and resume; services are then started and
        // onboarding is moved past its opening pages.
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        AppHost.onboardingContinue(activity);
        activity.findViewById(R.id.aui_onboarding_continue).performClick();
        AppHost.enableAccessibilityService();
        assertTrue(AppHost.answerVpnDialog(false));
        assertEquals(R.layout.aui_onboarding_perm_acc, onboardingPage(activity));
        assertTrue(AppHost.answerVpnDialog(true));
        // Waits up to 5 s for the page to change; the wait result is not asserted, the next line
        // checks the page.
        AppHost.passUntil(() -> onboardingPage(activity) != R.layout.aui_onboarding_perm_acc, 5000);
        assertEquals(R.layout.aui_onboarding_howitworks_1, onboardingPage(activity));
    }
}
