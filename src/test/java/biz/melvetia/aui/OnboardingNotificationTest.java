package biz.melvetia.aui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import appdata.android.api.Errors;
import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.app.application.AppDataApplication;

import biz.melvetia.aui.central.CentralActivity;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 16: the onboarding notification, whose tap brings back the suspended onboarding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class OnboardingNotificationTest {

    private AppDataApplication app;
    private NotificationManager nm;
    private ActivityController<CentralActivity> controller;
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
    public void onboardingNoNetworkTapReopensTheOnboarding() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        controller = Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();
        java.lang.reflect.Constructor<EnvironmentStore.State> c = EnvironmentStore.State.class.getDeclaredConstructor();
        c.setAccessible(true);
        EnvironmentStore.State s = c.newInstance();
        s.functionalityEnabled = true;
        s.error = Optional.of(Errors.NO_NETWORK);
        new OnboardingNotificationActor(app, new NotificationUtil(app, nm)).bind(s);
        app.getComponent().dispatcher().post(new EnvironmentStoreActions.OnboardingSuspended(true));
        controller.pause().stop();
        assertTrue(env.onboardingSuspended);

        controller.newIntent(tap(2)).restart().resume();
        AppHost.idle();
        assertFalse(env.onboardingSuspended);
    }
}
