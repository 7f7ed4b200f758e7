/*
 * Handles the passive restart-over step by turning the rejection reason into its matching
 * rejection slide, or marking connecting as ongoing for any other reason. Its listener methods are
 * empty, so it never mutes the actor.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

public class OnboardingActorStrategyPassivRestartOver implements OnboardingActorStrategy {


    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.PASSIVE_RESTART_OVER;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... parans) {
        // Reads rejectedEid through get(), so this step expects a rejection reason to be present;
        // for example, REJECTED_BANNED shows the banned slide.
        switch (s.rejectedEid.get()) {
            case REJECTED_BANNED:
                k.display(OnboardingKeeper.Slide.REJECTED_BANNED);
                break;
            case REJECTED_NOT_ELIGIBLE:
                k.display(OnboardingKeeper.Slide.REJECTED_NOT_ELIGIBLE);
                break;
            case REJECTED_PILOT_ENDED:
                k.display(OnboardingKeeper.Slide.REJECTED_PILOT_ENDED);
                break;
            case REJECTED_UNSUPPORTED:
                k.display(OnboardingKeeper.Slide.REJECTED_UNSUPPORTED);
                break;
            // Any reason outside the four listed rejections marks connecting as ongoing instead of
            // showing a slide.
            default:
                k.setConnectingOngoing(true);
        }
    }

    @Override
    public void setListener(Mutable listener) {
    }

    @Override
    public void unsetListener() {
    }
}
