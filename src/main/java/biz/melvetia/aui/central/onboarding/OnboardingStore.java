/*
 * Runs the onboarding step machine: it holds a persisted Step along with flags copied from the
 * environment state. The constructor restores the step from one stored boolean per Step, adjusts
 * it, and may post an Enroll request. Environment State events update the flags. They can also
 * advance the step by calling the NextStep handler, which saves the step and posts the State. One
 * State instance is mutated in place and posted each time with a higher revision, and bind must
 * run before any event is received.
 */
package biz.melvetia.aui.central.onboarding;

import appdata.android.api.Errors;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.activate.header.ReasonUtil;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class OnboardingStore implements SecondaryStore<OnboardingStore.State> {

    /**
     * Key for the flag marking the post-signing offer as seen; it is set in two places and never
     * cleared in this store.
     */
    private static final String KEY_SEEN_OFFER = "onboarding_seen_offer";

    /**
     * The single live instance that produceState returns and emitState posts, so subscribers get
     * the object itself rather than a snapshot.
     */
    private State state = new State();
    private final Dispatcher primDispatcher;
    private final Dispatcher secDispatcher;
    private final PersistenceLayer<Boolean, String> persistenceLayer;
    private final LogEventFactory logEventFactory;

    public OnboardingStore(final Dispatcher primDispatcher,
                           final Dispatcher secDispatcher,
                           final PersistenceLayer<Boolean, String> persistenceLayer) {
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;
        this.persistenceLayer = persistenceLayer;
        this.logEventFactory = new LogEventFactory();

        // The step must be restored before the checks below, which all depend on it; seenOffer
        // falls back to false when the key is missing or the read throws.
        state.step = loadPersistence();
        state.seenOffer = getPersistedValue(KEY_SEEN_OFFER, false);

        // PASSIVE_RESTART_OVER has no follow-up step, so onboarding restarts from WELCOME
        // and the app gets turned on again.
        if (Step.PASSIVE_RESTART_OVER == state.step) {
            state.step = Step.WELCOME;
            primDispatcher.post(new EnvironmentStoreActions.TurnOnAppData(true));
        }

        // Resuming in HOW_IT_WORKS: keep the step muted so it is not advanced automatically.
        if (Step.HOW_IT_WORKS == state.step) {
            state.mute = true;
        }

        // Enroll again only if onboarding is already in progress.
        if (!(state.step == Step.WELCOME || state.step == Step.COMPLETED)) {
            // Leaving WELCOME posts Enroll from the NextStep handler, so after a restart only a
            // step already past WELCOME needs the repost.
            secDispatcher.post(new Enroll());
        }
    }

    @Override
    @Produce
    public State produceState() {
        // Otto calls this producer when a subscriber registers, handing it the current instance
        // right away.
        return state;
    }

    @Override
    public void bind() {
        // Registering on both buses lets this store receive its subscribed event types from either
        // one; the producer is also registered here.
        primDispatcher.register(this);
        secDispatcher.register(this);
    }

    @Override
    public void unbind() {
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }

    @Subscribe
    public void onPrimary(EnvironmentStore.State e) {
        // After the environment reports onboarding complete, its updates are ignored: no step
        // change and no emission.
        if (!e.onboardingCompleted) {
            // Old values are captured before processFlags overwrites them so the transition checks
            // below can compare before and after.
            EnvironmentStore.VpnGrantedByUser oldVpnGrantedByUser = state.vpnPermissionGrantedByUser;
            boolean oldIsActive = state.isActive;

            boolean stateChanged = false;
            // Compound |= still evaluates processPermissions when processFlags has already
            // reported a change, so both sets of fields are refreshed.
            stateChanged |= processFlags(state, e);
            stateChanged |= processPermissions(state, e);

            //check if vpn and permissions have transitioned to granted overall
            if (state.step == Step.PERMISSION && state.vpnPermission ==
                    Permission.State.GRANTED && state.accPermission == Permission.State.GRANTED) {
                // Calling the handler directly advances at once; it saves and emits by itself, so
                // the emit at the end may post a second revision.
                onSecondary(new OnboardingStoreActions.NextStep());
            }


            //check if state transitioned to signed
            if (gotInActiveStateFromPassiveStep(oldIsActive)) {
                // isActive has just changed, so stateChanged is true and the emit at the end
                // publishes this SIGNED step; it is persisted right away.
                state.step = Step.SIGNED;
                savePersistenceStep(state.step);
            }

            //check if situation demands we advance this step
            if (state.step == Step.HOW_IT_WORKS && !state.mute && state.isActive) {
                // Entering HOW_IT_WORKS sets mute, so a step reached earlier in this same call is
                // not advanced again here.
                onSecondary(new OnboardingStoreActions.NextStep());
            }

            //check if onboarding was suspended by a rejection, so we advance and clear the suspension
            if (state.isSuspended && state.isRejected) {
                // The advance follows the current step's rules; for example PASSIVE with
                // isRejected moves to PASSIVE_RESTART_OVER.
                onSecondary(new OnboardingStoreActions.NextStep());
                primDispatcher.post(new EnvironmentStoreActions.OnboardingSuspended(false));
            }

            //check if vpn permission was granted by user
            if (gotVpnPermissionGranted(oldVpnGrantedByUser)) {
                // Fires only on the edge from DECLINED or UNKNOWN to GRANTED while still in
                // PERMISSION; if the check above already moved on to HOW_IT_WORKS, it does not
                // fire.
                onSecondary(new OnboardingStoreActions.NextStep());
            }

            if (stateChanged) {
                // Posts only for flag or permission changes; step changes made through NextStep
                // have already been emitted.
                emitState();
            }
        }
    }

    /**
     * True only on the update where isActive flips from false to true while the step is PASSIVE.
     */
    private boolean gotInActiveStateFromPassiveStep(boolean oldIsActive) {
        return state.isActive && !oldIsActive && state.step.equals(Step.PASSIVE);
    }

    private boolean gotVpnPermissionGranted(EnvironmentStore.VpnGrantedByUser oldVpnGrantedByUser) {
        return state.vpnPermissionGrantedByUser.equals(EnvironmentStore.VpnGrantedByUser.GRANTED)
                && (oldVpnGrantedByUser.equals(EnvironmentStore.VpnGrantedByUser.DECLINED) ||
                oldVpnGrantedByUser.equals(EnvironmentStore.VpnGrantedByUser.UNKNOWN)) &&
                state.step.equals(Step.PERMISSION);
    }

    private void emitState() {
        // Bumped before posting so holders of the same instance can tell a new emission apart; it
        // starts at 1.
        state.revision++;
        primDispatcher.post(state);
    }

    /**
     * Builds the flags from the environment error through ReasonUtil and copies the rest. If any
     * compared value differs, it overwrites all of them and returns true; otherwise it leaves
     * current unchanged. rejectedEid is not compared and is written only when a compared flag
     * differs.
     */
    private boolean processFlags(final State current,
                                 final EnvironmentStore.State e) {
        final EnvironmentStore.VpnGrantedByUser vpnPermissionGrantedByUser =
                e.vpnPermActivityGrantedByUser;
        final boolean isWifi = ReasonUtil.isWifi(e.error);
        final boolean isTethering = ReasonUtil.isTethering(e.error);
        final boolean isRoaming = ReasonUtil.isRoaming(e.error);
        final boolean isNoNetwork = ReasonUtil.isNoNetwork(e.error);
        final boolean isConnecting = ReasonUtil.isStarting(e.error);
        final boolean isSigned = e.signed;
        final boolean isRejected = ReasonUtil.isRejected(e.error);
        final Optional<Errors.Eid> rejectedEid = getRejectedEidIfAvailable(e);
        final boolean isActive = e.active;
        final boolean isVpnRejected = isVpnRejected(e);
        final boolean isSuspended = e.onboardingSuspended;
        final boolean wasOnceSuspended = e.onboardingSuspendedOnce;
        final boolean isNoConnectivityBackend = ReasonUtil.isConnectivityBackend(e.error);

        if (vpnPermissionGrantedByUser.equals(current.vpnPermissionGrantedByUser)
                && isWifi == current.isWifi
                && isTethering == current.isTethering
                && isRoaming == current.isRoaming
                && isNoNetwork == current.isNoNetwork
                && isConnecting == current.isConnecting
                && isSigned == current.isSigned
                && isRejected == current.isRejected
                && isActive == current.isActive
                && isVpnRejected == current.isVpnRejected
                && isSuspended == current.isSuspended
                && isNoConnectivityBackend == current.isNoConnectivityBackend
                && wasOnceSuspended == current.wasOnceSuspended) {
            return false;
        } else {
            current.vpnPermissionGrantedByUser = vpnPermissionGrantedByUser;
            current.isWifi = isWifi;
            current.isTethering = isTethering;
            current.isRoaming = isRoaming;
            current.isNoNetwork = isNoNetwork;
            current.isConnecting = isConnecting;
            current.isSigned = isSigned;
            current.isRejected = isRejected;
            current.rejectedEid = rejectedEid;
            current.isActive = isActive;
            current.isVpnRejected = isVpnRejected;
            current.isSuspended = isSuspended;
            current.isNoConnectivityBackend = isNoConnectivityBackend;
            current.wasOnceSuspended = wasOnceSuspended;

            return true;
        }
    }

    private boolean processPermissions(final State current,
                                       final EnvironmentStore.State e) {
        final Permission.State vpn = e.permissions.get(Permission.Type.VPN);
        final Permission.State acc = e.permissions.get(Permission.Type.ACCESSIBILITY);

        // Both values are replaced together whenever either one differs.
        if (current.vpnPermission == vpn
                && current.accPermission == acc) {
            return false;
        } else {
            current.vpnPermission = vpn;
            current.accPermission = acc;

            return true;
        }
    }

    @Subscribe
    public void onSecondary(OnboardingStoreActions.NextStep s) {
        // This default covers COMPLETED, which has no case, so NextStep from COMPLETED stays
        // COMPLETED but still saves and emits.
        Step nextStep = Step.COMPLETED;

        switch (state.step) {
            case WELCOME:
                secDispatcher.post(new Enroll());

                // PERMISSION is skipped when neither permission is REQUIRED; for example, both at
                // the OPTIONAL defaults go straight to HOW_IT_WORKS.
                if (!state.vpnPermission.equals(Permission.State.REQUIRED) &&
                        !state.accPermission.equals(Permission.State.REQUIRED)) {
                    state.mute = true;
                    nextStep = Step.HOW_IT_WORKS;
                } else {
                    nextStep = Step.PERMISSION;
                }
                break;
            case PERMISSION:
                // Entering HOW_IT_WORKS sets mute, which stops onPrimary from advancing this step
                // when activity arrives.
                state.mute = true;
                nextStep = Step.HOW_IT_WORKS;
                break;
            case HOW_IT_WORKS:
                // Activity is checked before rejection, so isActive and isRejected both true gives
                // SIGNED.
                if (state.isActive) {
                    state.mute = false;
                    nextStep = Step.SIGNED;
                } else if (state.isRejected) {
                    state.mute = false;
                    nextStep = Step.PASSIVE_RESTART_OVER;
                } else {
                    state.mute = false;
                    nextStep = Step.PASSIVE;
                }
                break;
            case PASSIVE:
                if (state.isSigned || state.isActive) {
                    nextStep = Step.SIGNED;
                } else if (state.isRejected) {
                    nextStep = Step.PASSIVE_RESTART_OVER;
                } else {
                    // When the state is neither signed, active nor rejected, the step stays
                    // PASSIVE, and NextStep only saves and emits again.
                    nextStep = Step.PASSIVE;
                }
                break;
            case PASSIVE_RESTART_OVER:
                // Unlike PASSIVE, rejection is checked first here, so a rejected state stays in
                // PASSIVE_RESTART_OVER even while active.
                if (state.isRejected) {
                    nextStep = Step.PASSIVE_RESTART_OVER;
                } else if (state.isSigned || state.isActive) {
                    nextStep = Step.SIGNED;
                } else {
                    nextStep = Step.PASSIVE;
                }
                break;
            case SIGNED:
                // The offer is shown once: seenOffer is set and persisted on the way in, so a
                // later pass through SIGNED goes to COMPLETED.
                if (!state.seenOffer) {
                    nextStep = Step.SIGNED_OFFER;
                    state.seenOffer = true;
                    setPersistedValue(KEY_SEEN_OFFER, true);
                } else {
                    nextStep = Step.COMPLETED;
                }
                break;
            case SIGNED_OFFER:
                nextStep = Step.COMPLETED;
                break;
        }

        state.step = nextStep;
        // Saved on every transition, self-transitions included, so a restart resumes here through
        // loadPersistence.
        savePersistenceStep(state.step);
        emitState();
    }

    @Subscribe
    public void onSecondary(SeenOffer e) {
        // Marks the offer as seen without changing the step or emitting; a later NextStep from
        // SIGNED then goes to COMPLETED.
        state.seenOffer = true;
        setPersistedValue(KEY_SEEN_OFFER, true);
    }

    /**
     * Emits the current state while in the PERMISSION step so a user of this store can
     * decide if the step needs to get advanced.
     */
    @Subscribe
    public void onSecondary(OnboardingStoreActions.DetailStep s) {
        if (state.step.equals(Step.PERMISSION)) {
            emitState();
        }
    }

    private Optional<Errors.Eid> getRejectedEidIfAvailable(final EnvironmentStore.State e) {
        // e.error.get() runs only when isRejected is true, so that check must imply the error is
        // present.
        return ReasonUtil.isRejected(e.error) ? Optional.of(e.error.get().getErrorId()) : Optional.<Errors.Eid>absent();
    }

    private boolean isVpnRejected(final EnvironmentStore.State e) {
        // Only the INTERVENTION_VPN_PERM id counts; an absent error gives false.
        return e.error.isPresent() &&
                Errors.Eid.INTERVENTION_VPN_PERM.equals(e.error.get().getErrorId());
    }

    /**
     * Scans the steps from last to first and returns the first one whose flag is true, which is
     * the furthest step reached. For example, flags true for WELCOME through PASSIVE give PASSIVE;
     * with no true flag, or when every read fails, it returns WELCOME.
     */
    private Step loadPersistence() {
        Step[] list = Step.values();
        for (int i = list.length - 1; i >= 0; i--) {
            if (getPersistedValue(getStepPersistenceKey(list[i]), false)) {
                return list[i];
            }
        }
        return Step.WELCOME;
    }

    /**
     * Writes true for every step up to and including current and false for every later step, so
     * moving back clears the later flags. For example, HOW_IT_WORKS (ordinal 2) writes true for
     * the first three steps and false for the five after them.
     */
    private void savePersistenceStep(Step current) {
        for (Step e : Step.values()) {
            final boolean markAsDone = e.ordinal() <= current.ordinal();
            setPersistedValue(getStepPersistenceKey(e), markAsDone);
        }
    }

    /**
     * Any exception from the read returns the default, so a failing store behaves like an empty
     * one.
     */
    private Boolean getPersistedValue(String key, Boolean def) {
        try {
            Boolean value = persistenceLayer.read(key, def);
            return value;
        } catch (Exception e) {
            return def;
        }
    }

    private void setPersistedValue(final String key, final Boolean value) {
        try {
            // A swallowed failure leaves the stored step behind the in-memory one until a later
            // write succeeds.
            persistenceLayer.write(key, value);
        } catch (Exception e) {
            // persistence failures are non fatal
        }
    }

    private String getStepPersistenceKey(Step step) {
        // Derived from the constant name, so HOW_IT_WORKS maps to "onboarding_how_it_works", and
        // renaming a constant loses its stored flag.
        return "onboarding_" + step.name().toLowerCase();
    }

    public static class State {
        public int revision = 1;
        /**
         * Stays null until the constructor assigns it from persistence.
         */
        public Step step;
        public boolean mute;
        public boolean seenOffer;
        public Permission.State vpnPermission = Permission.State.OPTIONAL;
        public Permission.State accPermission = Permission.State.OPTIONAL;
        public EnvironmentStore.VpnGrantedByUser vpnPermissionGrantedByUser =
                EnvironmentStore.VpnGrantedByUser.UNKNOWN;
        public boolean isWifi;
        public boolean isTethering;
        public boolean isRoaming;
        public boolean isNoNetwork;
        public boolean isConnecting;
        public boolean isSigned;
        public boolean isRejected;
        public Optional<Errors.Eid> rejectedEid = Optional.absent();
        public boolean isActive;
        public boolean isVpnRejected;
        public boolean isSuspended;
        public boolean wasOnceSuspended;
        public boolean isNoConnectivityBackend;
    }

    /**
     * Declaration order is the stored order: saving and loading compare ordinals, so reordering or
     * inserting constants changes which step a saved set of flags restores.
     */
    public enum Step {
        WELCOME,
        PERMISSION,
        HOW_IT_WORKS,
        PASSIVE,
        PASSIVE_RESTART_OVER,
        SIGNED,
        SIGNED_OFFER,
        COMPLETED
    }

    /**
     * Posted on the secondary dispatcher to request enrollment while onboarding is under way.
     */
    public static class Enroll {
    }

    /**
     * Handled by onSecondary(SeenOffer), which persists the offer as seen.
     */
    public static class SeenOffer {
    }
}
