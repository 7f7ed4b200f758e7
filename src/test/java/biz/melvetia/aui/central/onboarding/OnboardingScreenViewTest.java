/*
 * Walks the whole onboarding wizard in order and ends with AppData reporting the ACTIVE state. The
 * monitor bar stays hidden on the welcome slide. Continuing on the accessibility slide starts the
 * system accessibility settings, which is read from the shadow application's started activities.
 * After the service is enabled and the VPN dialog is answered, each remaining slide is awaited,
 * asserted and continued in turn, leaving the overlay container empty.
 */
package biz.melvetia.aui.central.onboarding;

import static appdata.android.app.AppHost.onboardingPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class OnboardingScreenViewTest {

    /** Welcome → accessibility settings → VPN consent → how it works (3) → VPN info → offer → done. */
    @Test
    public void wizardAsksAccessibilityAndVpnThenCompletes() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        assertEquals(R.layout.aui_onboarding_welcome, onboardingPage(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.aui_inapp_monitorbar).getVisibility());
        AppHost.onboardingContinue(activity);
        assertEquals(R.layout.aui_onboarding_perm_acc, onboardingPage(activity));
        activity.findViewById(R.id.aui_onboarding_continue).performClick();
        // getNextStartedActivity takes the oldest started intent, so this is the first activity
        // the permission button launched.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());

        AppHost.enableAccessibilityService();
        // answerVpnDialog returns whether a dialog was there to answer, so a missing consent
        // request fails here.
        assertTrue(AppHost.answerVpnDialog(true));
        // Expected order of the slides after consent; the loop below fails at the first slide that
        // does not arrive within its limit.
        int[] slides = {R.layout.aui_onboarding_howitworks_1, R.layout.aui_onboarding_howitworks_2,
                R.layout.aui_onboarding_howitworks_3, R.layout.aui_onboarding_vpn_info, R.layout.aui_onboarding_offer};
        for (int slide : slides) {
            // Each slide is awaited separately, with a limit of 10000, because the next one
            // appears only after asynchronous work.
            AppHost.passUntil(() -> onboardingPage(activity) == slide, 10000);
            assertEquals(slide, onboardingPage(activity));
            AppHost.onboardingContinue(activity);
        }
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.aui_inapp_over)).getChildCount());
        // Checks the engine-side result as well as the screen: AppData's state property must read
        // ACTIVE.
        assertEquals(AppDataState.ACTIVE, AppData.getProperty(Properties.APPDATA_STATE).payload);
    }
}
