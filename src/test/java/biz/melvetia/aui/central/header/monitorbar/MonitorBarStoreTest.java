/*
 * Feeds environment states to MonitorBarStore inside a CentralStore state and reads back which
 * scenario the monitor bar takes. One helper puts an environment into the shared central state,
 * passes it through onPrimary and returns produceState().scenario; the other builds the
 * environment from an error id, a transitioning flag and a retry delay. The cases cover when the
 * bar hides, when it notifies or offers a retry, the 3000 ms point where PRE_RETRY starts, and an
 * unchanged environment keeping the store's revision.
 */
package biz.melvetia.aui.central.header.monitorbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import appdata.android.api.Errors;
import appdata.android.api.model.logevent.LogEventFactory;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.NavigationStoreTest;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore.Scenario;

import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The monitor bar's scenario for an environment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorBarStoreTest {

    /**
     * Both the store and the central state are fields kept through a whole test, so each scenario
     * call builds on what earlier calls left; the revision test depends on this.
     */
    private final MonitorBarStore store = new MonitorBarStore(new Dispatcher());
    private final CentralStore.State central = new CentralStore(new Dispatcher(), new Dispatcher(),
            NavigationStoreTest.NO_FLAGS, new LogEventFactory()).produceState();

    /**
     * Replaces env in the shared central state and pushes it through onPrimary, as a real update
     * from the primary dispatcher would.
     */
    private Scenario scenario(EnvironmentStore.State env) {
        central.env = Optional.of(env);
        store.onPrimary(central);
        return store.produceState().scenario;
    }

    /**
     * Starts from NavigationStoreTest.env for the error id, then overrides transitioning and
     * nextRetryIn.
     */
    private Scenario scenario(Errors.Eid eid, boolean transitioning, long nextRetryIn) {
        EnvironmentStore.State env = NavigationStoreTest.env(eid);
        env.transitioning = transitioning;
        env.nextRetryIn = nextRetryIn;
        return scenario(env);
    }

    @Test
    public void hiddenUnlessEnabledInactiveWithListedError() {
        EnvironmentStore.State active = NavigationStoreTest.env(Errors.Eid.CONNECTIVITY_WIFI);
        active.active = true;
        assertEquals(Scenario.HIDE, scenario(active));
        EnvironmentStore.State off = NavigationStoreTest.env(Errors.Eid.CONNECTIVITY_WIFI);
        off.functionalityEnabled = false;
        assertEquals(Scenario.HIDE, scenario(off));
        assertEquals(Scenario.HIDE, scenario(Errors.Eid.BUSINESS_TARIFFS_CHANGED, false, 0));
        assertEquals(Scenario.HIDE, scenario(null, true, 5000));
    }

    @Test
    public void notifyThenRetryThenPreRetryFromThreeSeconds() {
        // Worked cases: WIFI transitioning → NOTIFY; INTERNAL_STARTING not transitioning → RETRY;
        // OVERLOADED transitioning → RETRY; OVERLOADED not transitioning with 3000 ms → PRE_RETRY
        // but 2999 ms → DO_NOTHING, so 3000 is the inclusive bound.
        assertEquals(Scenario.NOTIFY, scenario(Errors.Eid.CONNECTIVITY_WIFI, true, 5000));
        assertEquals(Scenario.RETRY, scenario(Errors.Eid.INTERNAL_STARTING, false, 5000));
        assertEquals(Scenario.RETRY, scenario(Errors.Eid.CONNECTIVITY_OVERLOADED, true, 5000));
        assertEquals(Scenario.PRE_RETRY, scenario(Errors.Eid.CONNECTIVITY_OVERLOADED, false, 3000));
        assertEquals(Scenario.DO_NOTHING, scenario(Errors.Eid.CONNECTIVITY_OVERLOADED, false, 2999));
    }

    /** An unchanged environment posted again leaves the revision, so a running countdown goes on. */
    @Test
    public void unchangedEnvironmentKeepsTheRevision() {
        // The same environment object is posted twice below, with nothing in it changed.
        EnvironmentStore.State env = NavigationStoreTest.env(Errors.Eid.CONNECTIVITY_OVERLOADED);
        env.nextRetryIn = 5000;
        assertEquals(Scenario.PRE_RETRY, scenario(env));
        int revision = store.produceState().revision;
        assertEquals(Scenario.PRE_RETRY, scenario(env));
        // Equal revisions show the second post was treated as no change.
        assertEquals(revision, store.produceState().revision);
    }
}
