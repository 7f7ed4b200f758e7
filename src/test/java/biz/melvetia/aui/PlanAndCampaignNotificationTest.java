/*
 * Starts the app with the service on, opens MapGuide, buys the offer priced $0.79 and waits for
 * the activation success text. The shadow clock is then moved and screen-on sent twice: after two
 * hours campaign notification 3 appears, after one more hour plan-expired notification 1. Each tap
 * replays the notification's saved intent into the started activity and must show the promotion
 * screen, then the detail screen. activity and nm are fields so the later() and tap() helpers
 * share them.
 */
package biz.melvetia.aui;

import static biz.melvetia.aui.central.detail.DetailScreenViewTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.detail.DetailScreenView;
import biz.melvetia.aui.central.promotion.PromotionScreenView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** A campaign that starts while the service runs, and a plan that runs out, notify; each tap opens its own screen. */
@RunWith(RobolectricTestRunner.class)
public class PlanAndCampaignNotificationTest {

    private CentralActivity activity;
    private NotificationManager nm;

    @Test
    public void campaignThenExpiredPlanNotifyAndOpenTheirScreens() throws Exception {
        activity = AppHost.startWithServiceOn();
        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ViewGroup base = (ViewGroup) activity.findViewById(R.id.aui_inapp_content);
        // Waits up to 10000 for text "MapGuide" to appear under the content view.
        assertTrue(AppHost.passUntil(() -> text(base, "MapGuide") != null, 10000));
        ((View) text(base, "MapGuide").getParent().getParent()).performClick();
        assertTrue(AppHost.passUntil(() -> text(base, "$0.79") != null, 10000));
        base.findViewById(R.id.ad_two_btns_btn_continue).performClick();
        assertTrue(AppHost.passUntil(() -> text(base, activity.getString(R.string.tariff_activation_success, "MapGuide")) != null, 10000));
        // Back leaves the success screen before the clock is moved.
        activity.onBackPressed();

        // Two hours on, the screen goes on: the engine publishes the week of ChatLine.
        Notification campaign = later(Duration.ofHours(2), 3);
        assertEquals("A week of ChatLine", shadowOf(campaign).getContentTitle().toString());
        // The 3-hour plan runs out; each notification's tap still opens its own screen.
        Notification expired = later(Duration.ofHours(1), 1);
        assertEquals(activity.getString(R.string.system_notification_tariff_expired_title, "MapGuide"),
                shadowOf(expired).getContentTitle().toString());
        // Both taps come after both notifications exist, so each intent must carry its own target.
        tap(campaign);
        assertTrue(AppHost.passUntil(() -> base.getChildAt(0) instanceof PromotionScreenView
                && text(base, "Chat for a week at a promotion price.") != null, 10000));
        tap(expired);
        assertTrue(AppHost.passUntil(() -> base.getChildAt(0) instanceof DetailScreenView && text(base, "$0.79") != null, 10000));
    }

    /** Lets the time pass and turns the screen on; returns the notification of the id once shown. */
    private Notification later(Duration time, int id) throws Exception {
        // The screen-on broadcast follows the clock jump, then the notification with the given id
        // is awaited up to 10000.
        ShadowSystemClock.advanceBy(time);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(AppHost.passUntil(() -> shadowOf(nm).getNotification(id) != null, 10000));
        return shadowOf(nm).getNotification(id);
    }

    private void tap(Notification n) throws Exception {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        // Every tap must target CentralActivity, whatever screen it then opens.
        assertEquals(CentralActivity.class.getName(), intent.getComponent().getClassName());
        // The started activity is paused, given the tapped intent and resumed, then the test idles
        // so it is handled before the screen is checked.
        AppHost.started.pause().newIntent(intent).resume();
        AppHost.idle();
    }
}
