/*
 * Drives a NavigationStore directly with EnvironmentStore states and navigation actions, then
 * reads overCurrent, the overlay chain it picked, from its produced state. env builds a state from
 * a real EnvironmentStore over NO_FLAGS and sets onboarding done, functionality enabled and an
 * optional recoverable error. One store lives through a whole test, so each over() or store.on()
 * call starts from the chain left by the step before. One test registers itself on the dispatcher
 * to see the TurnOnAppData action.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.app.UiBus;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.central.Screens.Chain;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The overlay chain that NavigationStore picks from the environment, and back from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationStoreTest {

    /**
     * A layer that never stores anything: read hands back the caller's default and write drops the
     * value, so every flag starts at its default.
     */
    public static final PersistenceLayer<Boolean, String> NO_FLAGS = new PersistenceLayer<Boolean, String>() {
        @Override public Boolean read(String p, Boolean d) { return d; }
        @Override public void write(String p, Boolean v) { }
    };

    /** An environment after onboarding, service on, not active, with the given error. */
    public static EnvironmentStore.State env(Errors.Eid eid) {
        EnvironmentStore.State e = new EnvironmentStore(Locale.US, new Dispatcher(), NO_FLAGS).produceState();
        e.onboardingCompleted = true;
        e.functionalityEnabled = true;
        // A null eid gives an absent error, an environment with nothing wrong.
        e.error = eid == null ? Optional.<Reason>absent() : Optional.of(new Reason(Errors.Type.RECOVERABLE, eid));
        return e;
    }

    private final Dispatcher dispatcher = new Dispatcher();
    private final NavigationStore store = new NavigationStore(dispatcher, new UiBus());
    /**
     * Changes only after this instance is registered on the dispatcher, and is true when the
     * posted action asks to disable.
     */
    private boolean turnedOff;

    @Subscribe
    public void on(EnvironmentStoreActions.TurnOnAppData e) {
        turnedOff = !e.enable;
    }

    private Chain over(EnvironmentStore.State e) {
        // The state is fed straight to the store's handler, not through the dispatcher.
        store.on(e);
        return store.produceState().overCurrent;
    }

    @Test
    public void errorPicksOverlayScreen() {
        // With functionality on and the service inactive, the error id picks the chain: banned
        // gives REJECTED, accessibility gives ACCESS, tethering gives WARNING.
        assertEquals(Chain.REJECTED, over(env(Errors.Eid.REJECTED_BANNED)));
        assertEquals(Chain.ACCESS, over(env(Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV)));
        assertEquals(Chain.WARNING, over(env(Errors.Eid.INTERVENTION_TETHERING)));
        EnvironmentStore.State off = env(Errors.Eid.REJECTED_BANNED);
        off.functionalityEnabled = false;
        // Functionality off wins over the banned error and gives OV_FUNC.
        assertEquals(Chain.OV_FUNC, over(off));
        EnvironmentStore.State active = env(Errors.Eid.REJECTED_BANNED);
        active.active = true;
        // An active service also wins over the banned error and stays on OVER.
        assertEquals(Chain.OVER, over(active));
    }

    @Test
    public void clickOpensWarningAndVpnRetryWhichKeepVpnBug() {
        // A roaming error alone leaves OVER; only the monitor bar click opens WARNING.
        assertEquals(Chain.OVER, over(env(Errors.Eid.CONNECTIVITY_ROAMING)));
        store.on(new NavigationStoreActions.MonitorBarClicked());
        assertEquals(Chain.WARNING, store.produceState().overCurrent);
        // Once opened, WARNING stays even when a state without error follows.
        assertEquals(Chain.WARNING, over(env(null)));

        assertEquals(Chain.WARNING, over(env(Errors.Eid.INTERVENTION_VPN_PERM)));
        // With the VPN permission error, a click opens VPN_RETRY; after VpnBugDetected the next
        // click opens VPN_BUG instead.
        store.on(new NavigationStoreActions.MonitorBarClicked());
        assertEquals(Chain.VPN_RETRY, store.produceState().overCurrent);
        store.on(new NavigationStoreActions.VpnBugDetected());
        store.on(new NavigationStoreActions.MonitorBarClicked());
        assertEquals(Chain.VPN_BUG, store.produceState().overCurrent);
    }

    @Test
    public void backFromRejectedTurnsOffAndCloses() {
        // Registration lets on() receive TurnOnAppData, the only way turnedOff changes.
        dispatcher.register(this);
        over(env(Errors.Eid.INTERVENTION_TETHERING));
        // Back from the tethering warning returns to OVER without closing or turning the service
        // off.
        store.on(new NavigationStoreActions.GoBack());
        assertEquals(Chain.OVER, store.produceState().overCurrent);
        assertFalse(store.produceState().close || turnedOff);

        over(env(Errors.Eid.REJECTED_PILOT_ENDED));
        store.on(new NavigationStoreActions.GoBack());
        // Back from a rejected chain (pilot ended) both closes and posts a TurnOnAppData that
        // disables.
        assertTrue(store.produceState().close && turnedOff);
    }
}
