/*
 * Starts the app under Robolectric as a device would (the catalogue's apps installed, Play
 * services unbindable, the launcher activity set up and the requested services run), then checks
 * the SDK's state and which screens fill the activity's two in-app layers.
 */
package appdata.android.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.home.HomeScreenView;
import biz.melvetia.aui.central.onboarding.OnboardingScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataApplicationTest {

    /** onCreate bootstraps the SDK (supervisor up, DORMANT until enrolment); the launcher shows home under the welcome. */
    @Test
    public void startBootstrapsSdkAndOpensHomeUnderOnboardingWelcome() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        // Robolectric only queues the services the application asks to start; runServices creates
        // them and delivers their start commands, and nothing of the SDK's started services runs
        // without it.
        AppHost.runServices();

        // The state changes off the main thread, so passUntil polls every 100 ms of looper time,
        // running services each step, for up to 5000 ms.
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.DORMANT, 5000));
        assertEquals(false, AppData.getProperty(Properties.APPS).status.isError());
        ViewGroup base = activity.findViewById(R.id.aui_inapp_content);
        ViewGroup over = activity.findViewById(R.id.aui_inapp_over);
        // Home is the first child of the base layer, while onboarding sits in the overlay layer
        // above it, and the welcome page is the one showing.
        assertTrue(base.getChildAt(0) instanceof HomeScreenView);
        assertTrue(over.getChildAt(0) instanceof OnboardingScreenView);
        assertNotNull(over.findViewById(R.id.welcome_terms_and_condition));
    }
}
