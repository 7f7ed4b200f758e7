/*
 * Checks that a halt needing the user, here a disabled accessibility service, raises a status
 * notification once the activity is paused and stopped, and that bringing the activity back
 * removes it. The test starts an onboarded activity with that error configured and waits for the
 * in-app overlay to show the accessibility screen. It then steps the activity's lifecycle through
 * the controller AppHost keeps. The @After hook overwrites the configured error so it does not
 * carry into later tests.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibInit;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.accessibility.EnableAccessibilityScreenView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The service-status notification while the app is out of sight. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class StatusNotificationTest {

    /**
     * Runs after each test because the error set through startOnboarded is stored in the Ablib
     * config, not in the activity.
     */
    @After
    public void noError() {
        Ablib.config().put(AblibInit.CONFIGURABLE_ERROR, "");
    }

    /** A halt that needs the user shows once the app is left; its tap opens the app, which removes it. */
    @Test
    public void interventionNotifiesWhileTheAppIsAway() throws Exception {
        CentralActivity activity = AppHost.startOnboarded("accessibility service disabled");
        ViewGroup over = (ViewGroup) activity.findViewById(R.id.aui_inapp_over);
        assertTrue(AppHost.passUntil(() -> over.getChildAt(0) instanceof EnableAccessibilityScreenView, 10000));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the activity is in front, no notification with id 0 exists, even though the halt
        // screen is up.
        assertNull(shadowOf(nm).getNotification(0));

        // Pause then stop puts the activity under test out of sight, which is the trigger for the
        // notification.
        ActivityController<CentralActivity> controller = AppHost.started;
        controller.pause().stop();
        String text = activity.getString(R.string.error_intervention_accessibility_srv);
        // Polls up to 10 s, since the notification shows up only after queued work runs; its
        // content text must equal the accessibility error string.
        assertTrue(AppHost.passUntil(() -> shadowOf(nm).getNotification(0) != null
                && text.equals(shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString()), 10000));
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(activity.getString(R.string.system_notification_title_vpn), shadowOf(n).getContentTitle().toString());
        // The tap target is read from the intent saved inside the PendingIntent and must name
        // CentralActivity.
        assertEquals(CentralActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Restart then resume brings the activity back; idle runs pending work before checking
        // that the notification is gone while the halt screen still shows.
        controller.restart().resume();
        AppHost.idle();
        assertNull(shadowOf(nm).getNotification(0));
        assertTrue(over.getChildAt(0) instanceof EnableAccessibilityScreenView);
    }
}
