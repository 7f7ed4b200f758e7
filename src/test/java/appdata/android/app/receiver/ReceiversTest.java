/*
 * Checks that system broadcasts sent through the application reach the app's receivers and end up
 * as log events, environment states, terms loading states or queued SDK events. Before each test
 * the app is started and the test registers itself on the app's dispatcher, so its three handlers
 * record what the stores publish. The broadcasts are posted to the main looper, which is why each
 * test idles it or waits with AppHost.await before asserting.
 */
package appdata.android.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import appdata.android.api.model.logevent.LogEvent;
import appdata.android.app.AppHost;
import appdata.android.app.application.AppDataApplication;
import appdata.android.lib.core.Ablib;

import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.TocDataStore;
import biz.melvetia.aui.central.CentralActivity;

import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** System broadcasts (delivered by the host) reach the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Handlers may add entries while a test's polling condition reads the list, which a
     * copy-on-write list tolerates without extra locking; log events and terms loading states
     * share it, and tests filter by type.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private AppDataApplication app;
    /**
     * Latest environment state published; null until the first one arrives.
     */
    private EnvironmentStore.State env;

    @Before
    public void start() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();
        app = (AppDataApplication) RuntimeEnvironment.getApplication();
        // Otto finds the test's @Subscribe methods by their annotation and parameter type once
        // this is registered.
        app.getComponent().dispatcher().register(this);
    }

    @Subscribe public void on(LogEventStoreActions.Log e) { seen.add(e.event); }
    @Subscribe public void on(EnvironmentStore.State s) { env = s; }
    @Subscribe public void on(TocDataStore.State s) { seen.add(s.loadingState); }

    @Test
    public void bootAndInstallReferrer() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The referrer extra is URL-encoded, and the assertion below expects it decoded: %3D
        // becomes "=", giving utm_source=news.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dnews"));
        AppHost.idle();
        // ShadowLog keeps the app's log lines, so the boot receiver's message can be looked up
        // under the tag "app".
        assertTrue(ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.equals("app.boot.received")));
        LogEvent install = (LogEvent) seen.stream()
                .filter(o -> o instanceof LogEvent && "ad_install".equals(((LogEvent) o).getType())).findFirst().get();
        assertEquals("utm_source=news", install.getPayload().get().getReferrer().get());
    }

    @Test
    public void localeChangeReloadsTermsInTheNewLanguage() throws Exception {
        // Changing the qualifiers switches the configuration's locale to German; the broadcast
        // then makes the app fetch the terms again, which finishes off the main thread, hence the
        // 5 s await for FETCHED.
        RuntimeEnvironment.setQualifiers("de-rDE");
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertTrue(AppHost.await(() -> seen.contains(TocDataStore.LoadingState.FETCHED), 5000));
        assertEquals("de", env.locale.getLanguage());
    }

    @Test
    public void userPresence() throws Exception {
        // Screen off must clear userPresence and user present must set it again; each broadcast
        // needs an idle before its state is published.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        assertFalse(env.userPresence);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHost.idle();
        assertTrue(env.userPresence);
    }

    @Test
    public void connectivityChangeRescansTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the network event queued by the rescan
        // reports its carrier as "none".
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle();
        // drain empties the user-event queue and returns what it held.
        List<LogEvent> events = Ablib.queues().userEvent().drain();
        assertTrue(events.stream().anyMatch(e -> "network".equals(e.getType())
                && "none".equals(e.getPayload().get().getCarrier().orNull())));
    }
}
