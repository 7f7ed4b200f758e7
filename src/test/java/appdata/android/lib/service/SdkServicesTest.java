/*
 * Turns the debug config flag on, starts the SDK with its service on, and checks that the map from
 * runServices holds all five listed background service classes. It then scans every posted
 * notification for one titled "AppData Debug". The @After hook resets the SDK so the config value
 * and services do not carry into other tests.
 */
package appdata.android.lib.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import appdata.android.app.AppHost;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.service.debug.DebugService;
import appdata.android.lib.service.go.GoHintService;
import appdata.android.lib.service.go.GoLogEventService;
import appdata.android.lib.service.go.GoMessageService;
import appdata.android.lib.service.journal.JournalService;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

    @After
    public void resetSdk() throws Exception {
        AppHost.resetSdk();
    }

    @Test
    public void supervisorRunsTheBackgroundServicesAndDebugNotes() throws Exception {
        // The flag is set before the start so the debug service is enabled once services run.
        Ablib.config().put(DebugService.ENABLED, "1");
        AppHost.startWithServiceOn();
        Map<Class<?>, android.app.Service> running = AppHost.runServices();
        for (Class<?> c : Arrays.asList(JournalService.class, DebugService.class, GoMessageService.class,
                GoLogEventService.class, GoHintService.class)) {
            // The simple class name is the failure message, naming the service that did not run.
            assertTrue(c.getSimpleName(), running.containsKey(c));
        }
        // debug on: each state switch reason is shown as a notification
        boolean debugNote = false;
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            // String.valueOf turns a missing title into "null", which never matches, instead of
            // throwing.
            debugNote |= "AppData Debug".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue(debugNote);
    }
}
