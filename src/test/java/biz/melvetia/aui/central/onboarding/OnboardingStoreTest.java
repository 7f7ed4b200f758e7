/*
 * Unit tests for OnboardingStore's step machine with no UI. Persistence is a map of boolean flags
 * keyed "onboarding_" plus the lower-cased step name, and a store built with a non-null step
 * starts from a map holding only that flag. Two dispatchers stand in for the primary and secondary
 * buses, and one recorder on both collects Enroll, TurnOnAppData and OnboardingSuspended posts in
 * arrival order. Environment changes are fed to onPrimary as EnvironmentStore.State objects the
 * tests edit in place, and user steps go straight to onSecondary as NextStep.
 */
package biz.melvetia.aui.central.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.central.onboarding.OnboardingStore.Step;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingStoreTest {

    /**
     * Shared by every store and every EnvironmentStore the test builds, so flags written by one
     * are read by the next.
     */
    private final Map<String, Boolean> flags = new HashMap<>();
    private final PersistenceLayer<Boolean, String> persistence = new PersistenceLayer<Boolean, String>() {
        // An absent key returns the caller's default.
        @Override public Boolean read(String key, Boolean def) { return flags.containsKey(key) ? flags.get(key) : def; }
        @Override public void write(String key, Boolean value) { flags.put(key, value); }
    };
    private final List<Object> posted = new ArrayList<>();
    private final Dispatcher prim = new Dispatcher();
    private final Dispatcher sec = new Dispatcher();

    public OnboardingStoreTest() {
        // A single recorder is registered on both dispatchers, so posts from either land in one
        // list in the order they arrive.
        Object recorder = new Object() {
            @Subscribe public void on(OnboardingStore.Enroll e) { posted.add(e); }
            @Subscribe public void on(EnvironmentStoreActions.TurnOnAppData e) { posted.add(e); }
            @Subscribe public void on(EnvironmentStoreActions.OnboardingSuspended e) { posted.add(e); }
        };
        prim.register(recorder);
        sec.register(recorder);
    }

    /** A store as the app creates it; a given step is the only persisted one (a fresh flags file). */
    private OnboardingStore store(Step persisted) {
        // A null step leaves the flags as earlier stores wrote them, which is how a restart is
        // simulated. For example, Step.SIGNED_OFFER becomes the key "onboarding_signed_offer".
        if (persisted != null) flags.clear();
        if (persisted != null) flags.put("onboarding_" + persisted.name().toLowerCase(), true);
        return new OnboardingStore(prim, sec, persistence);
    }

    private Step next(OnboardingStore s) {
        // The action is delivered by calling onSecondary directly, so no dispatcher round trip is
        // involved.
        s.onSecondary(new OnboardingStoreActions.NextStep());
        return s.produceState().step;
    }

    private EnvironmentStore.State env() {
        // A fresh dispatcher keeps the environment store's own posts away from the recorder; only
        // its default state is wanted.
        return new EnvironmentStore(Locale.US, new Dispatcher(), persistence).produceState();
    }

    @Test
    public void welcomeAsksPermissionsOnlyWhileOneIsRequiredAndEnrolls() {
        OnboardingStore optional = store(null);
        // With no environment fed in, no permission counts as required, so welcome goes straight
        // to HOW_IT_WORKS.
        assertEquals(Step.HOW_IT_WORKS, next(optional));
        assertTrue(optional.produceState().mute);
        assertTrue(posted.get(0) instanceof OnboardingStore.Enroll);

        // Cleared so the second store starts without the first store's written steps.
        flags.clear();
        EnvironmentStore.State e = env();
        OnboardingStore required = store(null);
        e.permissions.put(Permission.Type.VPN, Permission.State.REQUIRED);
        e.permissions.put(Permission.Type.ACCESSIBILITY, Permission.State.GRANTED);
        // The state must reach the store before NextStep, because the permission check reads the
        // last state received.
        required.onPrimary(e);
        assertEquals(Step.PERMISSION, next(required));
        // The user's VPN grant while in PERMISSION moves on by itself.
        e.permissions.put(Permission.Type.VPN, Permission.State.GRANTED);
        // The VPN permission is GRANTED and the user's grant is recorded, so the store leaves
        // PERMISSION with no NextStep.
        e.vpnPermActivityGrantedByUser = EnvironmentStore.VpnGrantedByUser.GRANTED;
        required.onPrimary(e);
        assertEquals(Step.HOW_IT_WORKS, required.produceState().step);
    }

    @Test
    public void howItWorksBranchesOnActiveAndRejection() {
        EnvironmentStore.State e = env();
        OnboardingStore passive = store(Step.HOW_IT_WORKS);
        // The environment is not fed to this store, so it is not active and NextStep leads to
        // PASSIVE.
        assertEquals(Step.PASSIVE, next(passive));

        e.active = true;
        OnboardingStore signed = store(Step.HOW_IT_WORKS);
        signed.onPrimary(e);
        assertEquals(Step.SIGNED, next(signed));

        e.active = false;
        // active is false, and a recoverable REJECTED_BANNED error makes NextStep take the
        // rejection branch and keep the error id.
        e.error = Optional.of(new Reason(Errors.Type.RECOVERABLE, Errors.Eid.REJECTED_BANNED));
        OnboardingStore rejected = store(Step.HOW_IT_WORKS);
        rejected.onPrimary(e);
        assertEquals(Step.PASSIVE_RESTART_OVER, next(rejected));
        assertEquals(Optional.of(Errors.Eid.REJECTED_BANNED), rejected.produceState().rejectedEid);
    }

    @Test
    public void passiveBecomesSignedWhenActiveAndOfferIsShownOnceAcrossRestarts() {
        EnvironmentStore.State e = env();
        OnboardingStore s = store(Step.PASSIVE);
        e.active = true;
        // While PASSIVE, an active environment moves the store to SIGNED without a user step.
        s.onPrimary(e);
        assertEquals(Step.SIGNED, s.produceState().step);
        assertEquals(Step.SIGNED_OFFER, next(s));

        // Built on the flags left by the store above, it resumes at SIGNED_OFFER, because that
        // step's flag was written when it was reached.
        OnboardingStore restarted = store(null);
        assertEquals(Step.SIGNED_OFFER, restarted.produceState().step);
        // With the offer's flag explicitly false, the restart resumes at SIGNED, and NextStep then
        // goes to COMPLETED.
        flags.put("onboarding_signed_offer", false);
        OnboardingStore again = store(null);
        assertEquals(Step.SIGNED, again.produceState().step);
        assertEquals(Step.COMPLETED, next(again));
    }

    @Test
    public void restartResumesPersistedStep() {
        store(Step.PASSIVE);
        // Building a store at PASSIVE posts Enroll from the constructor, before any action is
        // sent.
        assertTrue(posted.get(0) instanceof OnboardingStore.Enroll);

        posted.clear();
        flags.clear();
        OnboardingStore over = store(Step.PASSIVE_RESTART_OVER);
        // A persisted PASSIVE_RESTART_OVER restarts at WELCOME, and construction posts exactly one
        // action: TurnOnAppData with enable true.
        assertEquals(Step.WELCOME, over.produceState().step);
        assertTrue(((EnvironmentStoreActions.TurnOnAppData) posted.get(0)).enable);
        assertEquals(1, posted.size());
    }

    @Test
    public void suspendedByRejectionAdvancesAndLiftsSuspension() {
        EnvironmentStore.State e = env();
        OnboardingStore s = store(Step.PASSIVE);
        // Clears the Enroll posted by construction, so the last entry can only come from the
        // onPrimary call below.
        posted.clear();
        e.onboardingSuspended = true;
        e.error = Optional.of(new Reason(Errors.Type.RECOVERABLE, Errors.Eid.REJECTED_NOT_ELIGIBLE));
        s.onPrimary(e);
        assertEquals(Step.PASSIVE_RESTART_OVER, s.produceState().step);
        // Reaching PASSIVE_RESTART_OVER lifts the suspension, which is checked on the most recent
        // post.
        assertEquals(false, ((EnvironmentStoreActions.OnboardingSuspended) posted.get(posted.size() - 1)).suspended);
    }
}
