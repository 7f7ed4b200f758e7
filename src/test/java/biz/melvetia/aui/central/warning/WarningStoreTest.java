/*
 * Checks which scenario and which type WarningStore derives from an environment state built by
 * NavigationStoreTest.env for a given error id.
 */
package biz.melvetia.aui.central.warning;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import appdata.android.api.Errors;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.NavigationStoreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which warning the environment's error gives, and for which start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarningStoreTest {

    /**
     * Each call builds a fresh store with two new dispatchers, so no state carries over from one
     * case to the next.
     */
    private static WarningStore.State state(EnvironmentStore.State env) {
        return new WarningStore(env, new Dispatcher(), new Dispatcher()).produceState();
    }

    private static WarningStore.Scenario scenario(Errors.Eid eid) {
        return state(NavigationStoreTest.env(eid)).scenario;
    }

    @Test
    public void exactIdBeforeCategory() {
        // Specific ids such as REJECTED_BANNED and CONNECTIVITY_OVERLOADED get their own scenario
        // before the category decides; the rest fall back to CONNECTIVITY or GENERIC.
        assertEquals(WarningStore.Scenario.BANNED, scenario(Errors.Eid.REJECTED_BANNED));
        assertEquals(WarningStore.Scenario.FORCE_UPDATE, scenario(Errors.Eid.REJECTED_UNSUPPORTED));
        assertEquals(WarningStore.Scenario.CONNECTIVITY, scenario(Errors.Eid.NORMAL_NO_NETWORK));
        assertEquals(WarningStore.Scenario.BACKEND_OVERLOADED, scenario(Errors.Eid.CONNECTIVITY_OVERLOADED));
        assertEquals(WarningStore.Scenario.CONNECTIVITY, scenario(Errors.Eid.CONNECTIVITY_BACKEND));
        // A VPN-permission intervention still gives GENERIC, and so does a null id.
        assertEquals(WarningStore.Scenario.GENERIC, scenario(Errors.Eid.INTERVENTION_VPN_PERM));
        assertEquals(WarningStore.Scenario.GENERIC, scenario(null));
    }

    @Test
    public void firstStartIsSignupAndDebugNamesTheError() {
        EnvironmentStore.State env = NavigationStoreTest.env(Errors.Eid.CONNECTIVITY_WIFI);
        env.firstAppStart = true;
        WarningStore.State s = state(env);
        assertEquals(WarningStore.Type.SIGNUP, s.type);
        // The debug text names the id and then its category, for example CONNECTIVITY_WIFI gives
        // "[CONNECTIVITY_WIFI / RECOVERABLE]" followed by two newlines.
        assertEquals("[CONNECTIVITY_WIFI / RECOVERABLE]\n\n", s.debug);
        // The same environment object is changed and read again, so only firstAppStart differs
        // between the two results.
        env.firstAppStart = false;
        assertEquals(WarningStore.Type.RUNTIME, state(env).type);
    }
}
