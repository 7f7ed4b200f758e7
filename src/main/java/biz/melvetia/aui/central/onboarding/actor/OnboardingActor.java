/*
 * Turns each central state into onboarding UI actions by passing the onboarding part to a per-step
 * strategy, and can pause that work for a delay. Strategies call the shared listener to mute.
 * While muted, incoming states are only remembered. When the delayed runnable later runs on the
 * handler, it clears the block and replays the last remembered state. A state is acted on only
 * when its revision differs from the last one handled, and suspended states are ignored.
 */
package biz.melvetia.aui.central.onboarding.actor;

import android.os.Handler;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

import com.google.common.base.Optional;

public class OnboardingActor implements ViewActor<CentralStore.State, OnboardingKeeper> {
    private OnboardingStrategyPicker strategyPicker = new OnboardingStrategyPicker();
    private Optional<OnboardingActorStrategy> strategy = Optional.absent();
    /**
     * Starts at 0, so a state whose revision is 0 is skipped until the revision changes.
     */
    private int lastRevision;
    private boolean block;
    private SubmitLastState submitLastState = new SubmitLastState();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the actor, so the
     * delayed replay runs on that thread.
     */
    private Handler submitStateChangeDelayed = new Handler();
    private Mutable mutableListener = new Mutable() {
        @Override
        public void mute(int muteInMs) {
            block = true;
            submitStateChangeDelayed.postDelayed(submitLastState, muteInMs);
        }
    };

    @Override
    public void actOn(OnboardingKeeper k, CentralStore.State state) {
        if (state.onboarding.isPresent()) {
            OnboardingStore.State s = state.onboarding.get();
            if (!s.isSuspended) {
                if (block) {
                    // Each blocked state overwrites the previous one, so only the newest is
                    // replayed when the block ends.
                    submitLastState.set(k, s);
                } else {
                    actOnOnboardingState(k, s);
                }
            }
        }
    }

    private void actOnOnboardingState(OnboardingKeeper k, OnboardingStore.State s) {
        if (s.revision != lastRevision) {
            lastRevision = s.revision;
            if (!strategy.isPresent()) {
                // The strategy is made lazily on the first new revision. For a step the picker
                // knows, the check below then finds a match and keeps it.
                strategy = Optional.of(strategyPicker.pickStrategy(s, mutableListener));
            }
            // swap the strategy when the step has changed
            if (strategy.get().willActOn() != s.step) {
                // The old strategy loses its listener first, so it can no longer mute the actor
                // after being replaced.
                strategy.get().unsetListener();
                strategy = Optional.of(strategyPicker.pickStrategy(s, mutableListener));
            }
            strategy.get().actOn(k, s);
        }
    }

    class SubmitLastState implements Runnable {
        private volatile OnboardingKeeper k;
        private volatile OnboardingStore.State s;

        public void set(OnboardingKeeper k, OnboardingStore.State s) {
            this.k = k;
            this.s = s;
        }

        @Override
        public void run() {
            // The stored state is never cleared, so a later mute with no new state replays the old
            // one, which the revision check then skips.
            block = false;
            if (s != null && k != null) {
                actOnOnboardingState(k, s);
            }
        }
    }

    @Override
    public void actOff(OnboardingKeeper k) {
        // Drops a pending replay and unblocks. A remembered state stays but is not replayed.
        submitStateChangeDelayed.removeCallbacks(submitLastState);
        block = false;
    }
}
