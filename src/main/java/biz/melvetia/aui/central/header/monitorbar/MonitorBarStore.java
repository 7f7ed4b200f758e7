/*
 * Works out the monitor bar's scenario from each central-store state and republishes it on a
 * secondary dispatcher. onPrimary sorts the environment into HIDE, NOTIFY, RETRY, PRE_RETRY or
 * DO_NOTHING. Only when the scenario, the error or the onboarding flag differs from the held State
 * does it copy the retry countdown, error and onboarding into that one mutable State, raise its
 * revision and post the new Scenario. produceState returns that same instance to subscribers, and
 * updates arrive only between bind and unbind.
 */
package biz.melvetia.aui.central.header.monitorbar;

import appdata.android.api.Errors;
import appdata.android.api.Reason;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.error.NewReasonUtil;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Set;

/**
 * Think about MonitorBar as a container for messages that sometimes is not shown at all.
 */
public class MonitorBarStore implements SecondaryStore<MonitorBarStore.State> {

    /**
     * Milliseconds. An auto-retry error gives PRE_RETRY only at or above this, so nextRetryIn 3000
     * gives PRE_RETRY while 2999, when not transitioning or starting, gives DO_NOTHING.
     */
    private static final int MIN_MS_FOR_RETRY_SCENARIO = 3000;
    /**
     * The two sets share no ids; an error must be in one of them for the bar to leave HIDE, and
     * ids in this set always win as NOTIFY.
     */
    private final Set<Errors.Eid> errorsToNotifyUser;
    private final Set<Errors.Eid> errorsForAutoRetryLoop;

    private final Dispatcher secDispatcher;

    /**
     * Mutated in place and handed out by produceState, so holders of the reference see later
     * changes too.
     */
    private State state = new State();

    public static class State {
        public int revision = 1; // secondary state gets revision++ on every change (even when no
                                  // attribute changed)
        public Scenario scenario = Scenario.HIDE;
        public long initialRetryCounter = 0;
        public Optional<Reason> error = Optional.absent();
        public boolean isOnboarding;
    }

    public enum Scenario {
        HIDE,
        NOTIFY,
        RETRY,
        PRE_RETRY,
        DO_NOTHING
    }

    public MonitorBarStore(Dispatcher secDispatcher) {
        this.secDispatcher = secDispatcher;
        this.errorsToNotifyUser = Sets.newHashSet(
                Errors.Eid.NORMAL_NO_NETWORK,
                Errors.Eid.CONNECTIVITY_ROAMING,
                Errors.Eid.CONNECTIVITY_WIFI,
                Errors.Eid.INTERVENTION_VPN_PERM,
                Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV,
                Errors.Eid.INTERVENTION_TETHERING
        );

        this.errorsForAutoRetryLoop = Sets.newHashSet(
                Errors.Eid.CONNECTIVITY_OVERLOADED,
                Errors.Eid.INTERNAL_UNKNOWN,
                Errors.Eid.INTERNAL_PANIC,
                Errors.Eid.INTERNAL_RESTART,
                Errors.Eid.INTERNAL_STARTING,
                Errors.Eid.CONNECTIVITY_UNKNOWN,
                Errors.Eid.CONNECTIVITY_BACKEND,
                Errors.Eid.BUSINESS_REPERSONALIZE_HARD,
                Errors.Eid.BUSINESS_REPERSONALIZE_SOFT
        );


    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Override
    public void bind() {
        secDispatcher.register(this);
    }

    @Override
    public void unbind() {
        secDispatcher.unregister(this);
    }

    @Subscribe
    public void onPrimary(CentralStore.State centralState) {
        Scenario newScenario = getCurrentScenario(centralState);

        // isDifferentError only compares when both the old and new errors are present, so an error
        // that merely appears or clears counts as a change only if the scenario or onboarding also
        // changes.
        if (!isDifferentScenario(newScenario) && !isDifferentError(centralState.env) && !isOnboardingDifferent(centralState.env))
            return;     // If nothing changes, do nothing

        state.scenario = newScenario;
        // With env absent the scenario becomes HIDE but the old counter, error and onboarding
        // values are kept.
        if (centralState.env.isPresent()) {
            state.initialRetryCounter = centralState.env.get().nextRetryIn;
            state.error = centralState.env.get().error;
            state.isOnboarding = !centralState.env.get().onboardingCompleted;
        }

        state.revision++;

        // The Scenario value itself is posted, not the State; the State is only reachable through
        // produceState.
        secDispatcher.post(newScenario);
    }

    private boolean isOnboardingDifferent(Optional<EnvironmentStore.State> env) {
        if (env.isPresent()) {
            // State stores the negation of onboardingCompleted, so the new value is negated before
            // comparing.
            return !env.get().onboardingCompleted != state.isOnboarding;
        }
        return false;
    }

    private boolean isDifferentError(Optional<EnvironmentStore.State> env) {
        if (env.isPresent() && env.get().error.isPresent() && state.error.isPresent()) {
            // Reasons are compared by reference, so an equal but distinct Reason object counts as
            // a different error.
            return env.get().error.get() != state.error.get();
        }
        return false;
    }

    private Scenario getCurrentScenario(CentralStore.State centralState) {
        Scenario current;

        // shouldDoNothing returning true maps to HIDE, not DO_NOTHING; when it returns false, env
        // and its error are present, which the get calls below depend on.
        if (shouldDoNothing(centralState.env)) {
            current = Scenario.HIDE;
        } else {
            final EnvironmentStore.State env = centralState.env.get();
            // The order decides ties: a notify error is NOTIFY even while transitioning, and RETRY
            // outranks PRE_RETRY.
            if (isNotifyScenario(env.error.get())) {
                current = Scenario.NOTIFY;
            } else if (isRetryScenario(env)) {
                current = Scenario.RETRY;
            } else if (isPreRetryScenario(env)) {
                current = Scenario.PRE_RETRY;
            } else {
                current = Scenario.DO_NOTHING;
            }
        }
        return current;
    }

    private boolean isDifferentScenario(Scenario newScenario) {
        return !state.scenario.equals(newScenario);
    }

    private boolean shouldDoNothing(Optional<EnvironmentStore.State> envState) {
        boolean donothing = true;
        if (envState.isPresent()) {
            EnvironmentStore.State environment = envState.get();
            // Only an inactive but enabled environment with a known notify or retry error shows the bar
            if (!environment.active && environment.functionalityEnabled && environment.error.isPresent()) {
                Reason reason = environment.error.get();
                // An inactive, enabled environment with an error outside both sets stays hidden.
                if (errorsToNotifyUser.contains(reason.getErrorId()) || errorsForAutoRetryLoop.contains(reason.getErrorId())) {
                    donothing = false;
                }
            }
        }
        return donothing;
    }


    private boolean isNotifyScenario(Reason reason) {
        boolean notify = errorsToNotifyUser.contains(reason.getErrorId());

        return notify;
    }

    private boolean isRetryScenario(EnvironmentStore.State env) {
        boolean transitioning = env.transitioning;
        boolean starting = NewReasonUtil.isStarting(env.error);

        // Does not look at the error sets: transitioning or a starting error gives RETRY whenever
        // the error is not a notify one.
        return env.transitioning || NewReasonUtil.isStarting(env.error);
    }

    private boolean isPreRetryScenario(EnvironmentStore.State env) {
        // Needs all three conditions; for example, nextRetryIn 5000 with CONNECTIVITY_BACKEND
        // qualifies, but the same delay with no error does not.
        boolean preretry = env.nextRetryIn >= MIN_MS_FOR_RETRY_SCENARIO &&
                env.error.isPresent() &&
                errorsForAutoRetryLoop.contains(env.error.get().getErrorId());
        return preretry;
    }

}
