package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.app.application.AppDataApplication;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job 16: notifications while the app is in the background, and the screen their tap opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class NotificationsTest {

    private AppDataApplication app;
    private NotificationManager nm;
    private EnvironmentStore.State env;

    @Before
    public void start() throws Exception {
        app = (AppDataApplication) RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.getComponent().dispatcher().register(this);
    }

    @Subscribe
    public void on(EnvironmentStore.State s) {
        env = s;
    }

    private Intent tap(int id) {
        Notification n = shadowOf(nm).getNotification(id);
        assertNotNull(n);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void campaignNotificationOpensThePromotion() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        assertTrue(AppHost.passUntil(() -> shadowOf(nm).getNotification(3) != null, 10000));
        assertEquals("Weekend video deal", shadowOf(shadowOf(nm).getNotification(3)).getContentTitle());

        Intent tapped = tap(3);
        ReflectionHelpers.callInstanceMethod(activity, "onPause");
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, tapped));
        ReflectionHelpers.callInstanceMethod(activity, "onResume");
        AppHost.pass(500);
        RecyclerView promotion = activity.findViewById(R.id.ad_promotion_list);
        assertNotNull(promotion);
        assertTrue(promotion.getAdapter().getItemCount() > 0);
    }
}
