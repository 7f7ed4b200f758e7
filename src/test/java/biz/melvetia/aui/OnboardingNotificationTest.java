/*
 * Runs the onboarding with no active network: continue, the accessibility service, the VPN dialog
 * and three how-it-works pages, until the no-network page appears. Continuing there marks the
 * onboarding suspended, which the test reads from the EnvironmentStore.State events that on()
 * captures. Pausing and stopping the activity must post notification 2 with the no-network title,
 * and replaying its saved content intent into the activity must clear the suspension and show an
 * onboarding page again.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.app.application.AppDataApplication;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The onboarding notification, whose tap brings back the suspended onboarding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class OnboardingNotificationTest {

    /**
     * The latest state posted on the app dispatcher; null until the first post arrives.
     */
    private EnvironmentStore.State env;

    @Subscribe
    public void on(EnvironmentStore.State s) {
        env = s;
    }

    /** Without a network the onboarding says so; closed and left, it notifies, and the tap reopens it. */
    @Test
    public void onboardingNoNetworkTapReopensTheOnboarding() throws Exception {
        AppDataApplication app = (AppDataApplication) RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registered before anything else runs, so every later state change is captured.
        app.getComponent().dispatcher().register(this);
        // A null active network plus the connectivity broadcast leaves the app with no network
        // before the activity starts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        ActivityController<CentralActivity> controller = Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();
        AppHost.onboardingContinue(controller.get());
        controller.get().findViewById(R.id.aui_onboarding_continue).performClick();
        AppHost.enableAccessibilityService();
        assertTrue(AppHost.answerVpnDialog(true));
        // The three pages must come in this order; each gets up to 5000 to appear before
        // continuing.
        for (int page : new int[] {R.layout.aui_onboarding_howitworks_1, R.layout.aui_onboarding_howitworks_2,
                R.layout.aui_onboarding_howitworks_3}) {
            assertTrue(AppHost.passUntil(() -> AppHost.onboardingPage(controller.get()) == page, 5000));
            AppHost.onboardingContinue(controller.get());
        }
        // The no-network page gets a longer wait of 15000.
        assertTrue(AppHost.passUntil(() -> AppHost.onboardingPage(controller.get()) == R.layout.aui_onboarding_on_no_network, 15000));
        AppHost.onboardingContinue(controller.get());
        assertTrue(env.onboardingSuspended);

        // Pausing and stopping leaves the suspended onboarding, after which notification 2 is
        // awaited.
        controller.pause().stop();
        assertTrue(AppHost.passUntil(() -> shadowOf(nm).getNotification(2) != null, 5000));
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals(app.getString(R.string.inapp_monitorbar_no_network_onboarding), shadowOf(n).getContentTitle().toString());

        // The PendingIntent's saved intent is delivered as a new intent, then restart and resume
        // bring the activity back as a tap would.
        controller.newIntent(shadowOf(n.contentIntent).getSavedIntent()).restart().resume();
        AppHost.idle();
        assertFalse(env.onboardingSuspended);
        // A page value of 0 is taken as no onboarding page shown.
        assertTrue(AppHost.onboardingPage(controller.get()) != 0);
    }
}
