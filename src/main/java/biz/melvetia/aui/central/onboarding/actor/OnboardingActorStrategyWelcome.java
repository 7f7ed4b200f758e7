/*
 * Handles the welcome step by showing the welcome slide on every new revision. The picker also
 * uses it for any step it does not list. It never mutes the actor.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

public class OnboardingActorStrategyWelcome implements OnboardingActorStrategy {

    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.WELCOME;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... parans) {
        k.display(OnboardingKeeper.Slide.WELCOME);
    }


    @Override
    public void setListener(Mutable listener) {
    }

    @Override
    public void unsetListener() {
    }
}
