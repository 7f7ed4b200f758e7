/*
 * Turns central store updates into MonitorBar view changes, applying them after a one-second delay
 * and driving a per-second countdown for the PRE_RETRY scenario. actOn hands the monitor bar
 * state, when present, to a DelayedStateChangeSubmitter posted on the handler; updates arriving
 * before it runs only replace the state it will submit. When it runs, actOnMonitorBarStoreState
 * skips a revision equal to the last applied one, stops a running countdown if the previous
 * strategy was PRE_RETRY, picks a strategy for the new scenario and either applies it or starts a
 * PreRetryCountDown. actOff removes both pending runnables and clears the scheduled flag.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import android.os.Handler;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

import com.google.common.base.Optional;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;

/**
 * Responsible for acting on CentralStore state change messages
 * concerning the MonitorBar view located in the Central module.
 */
public class MonitorBarActor implements ViewActor<CentralStore.State, MonitorBarKeeper> {
    private MonitorBarStrategyPicker strategyPicker = new MonitorBarStrategyPicker();
    /**
     * Strategy applied for the last revision; its willActOn scenario decides what is stopped on
     * the next revision and whether countdown ticks are forwarded.
     */
    private Optional<MonitorBarActorStrategy> strategy = absent();
    private Handler handler = new Handler();

    /**
     * Countdown posted on the handler; it is cancelled only when leaving a PRE_RETRY strategy or
     * in actOff, and while present a new PRE_RETRY revision reuses it instead of starting another.
     */
    private Optional<PreRetryCountDown> preRetryOptional = absent();

    /**
     * True from posting a submitter until it runs or actOff is called; while set, actOn only
     * overwrites the pending state.
     */
    private volatile boolean stateChangeScheduled = false;

    private Optional<DelayedStateChangeSubmitter> delayedStateChangeSubmitter = absent();

    /**
     * Starts at 0, so a first store state whose revision is 0 is not applied.
     */
    private int lastRevision;

    @Override
    public void actOn(final MonitorBarKeeper keeper, CentralStore.State centralState) {
        if(centralState.monitorBar.isPresent()) {
            MonitorBarStore.State state = centralState.monitorBar.get();
            // state changes are applied with a one second delay; only the latest one within that window is used
            if (stateChangeScheduled == true) {
                if (delayedStateChangeSubmitter.isPresent())
                    delayedStateChangeSubmitter.get().setState(centralState.monitorBar.get());
            } else {
                delayedStateChangeSubmitter = of(new DelayedStateChangeSubmitter(keeper));
                delayedStateChangeSubmitter.get().setState(state);
                handler.postDelayed(delayedStateChangeSubmitter.get(), 1000);
                stateChangeScheduled = true;
            }
        }
    }

    private void actOnMonitorBarStoreState(final MonitorBarKeeper keeper, MonitorBarStore.State storeState) {
        if (storeState.revision != lastRevision) {
            lastRevision = storeState.revision;

            // Cleanup is keyed on the outgoing strategy's scenario, and only PRE_RETRY has any:
            // its countdown is removed from the handler.
            if (strategy.isPresent())
                stopCurrentRunningScenario(strategy.get().willActOn());

            strategy = of(strategyPicker.pickStrategy(storeState.scenario));

            // run the current strategy unless a PRE_RETRY countdown has to be started
            if (storeState.scenario != MonitorBarStore.Scenario.PRE_RETRY || preRetryOptional.isPresent()) {
                strategy.get().actOn(keeper, storeState);

                // else start PreRetryCountDown with counter
            } else {
                // initialRetryCounter is in milliseconds; for example 5000 becomes a countdown
                // from 5, whose ticks show 5, 4, 3, 2, 1.
                preRetryOptional = of(new PreRetryCountDown(keeper, msToS(storeState.initialRetryCounter)));
                handler.post(preRetryOptional.get());
            }
        }
    }

    private void actOnPreRetry(MonitorBarKeeper keeper, String secondsLeftForCountdown) {
        // Ticks reach the keeper only while the current strategy is the PRE_RETRY one; the store
        // state is null because that strategy reads only params.
        if (strategy.isPresent() && strategy.get().willActOn() == MonitorBarStore.Scenario.PRE_RETRY)
            strategy.get().actOn(keeper, null, secondsLeftForCountdown);
    }

    private void stopCurrentRunningScenario(MonitorBarStore.Scenario currentScenario) {
        switch (currentScenario) {
            case PRE_RETRY:
                if (preRetryOptional.isPresent()) {
                    handler.removeCallbacks(preRetryOptional.get());
                    preRetryOptional = absent();
                }
                break;
        }
    }

    private int msToS(long ms) {
        return (int) ms / 1000;
    }

    @Override
    public void actOff(MonitorBarKeeper keeper) {
        if (preRetryOptional.isPresent()) {
            handler.removeCallbacks(preRetryOptional.get());
            preRetryOptional = absent();
        }
        if(delayedStateChangeSubmitter.isPresent()) {
            handler.removeCallbacks(delayedStateChangeSubmitter.get());
            delayedStateChangeSubmitter = absent();
        }
        this.stateChangeScheduled = false;
    }

    private class DelayedStateChangeSubmitter implements Runnable {

        private Optional<MonitorBarStore.State> state = absent();

        private final MonitorBarKeeper keeper;

        private DelayedStateChangeSubmitter(MonitorBarKeeper keeper) {
            this.keeper = keeper;
        }

        @Override
        public void run() {
            stateChangeScheduled = false;
            if(state.isPresent())
                actOnMonitorBarStoreState(keeper, state.get());
        }

        public void setState(MonitorBarStore.State state) {
            this.state = of(state);
        }
    }

    private class PreRetryCountDown implements Runnable {
        private int countDown;

        private final MonitorBarKeeper keeper;

        private PreRetryCountDown(MonitorBarKeeper keeper, int countDownFrom) {
            this.countDown = countDownFrom;
            this.keeper = keeper;
        }

        @Override
        public void run() {
            try {
                // The finally block reposts the next tick one second later even if applying
                // throws, stopping once the count reaches zero.
                actOnPreRetry(keeper, String.valueOf(countDown));
                countDown--;
            } finally {
                if (countDown > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    }
}
