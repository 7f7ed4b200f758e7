/*
 * Handles the signed step by showing the VPN info slide on every new revision, whatever else the
 * state holds. Its listener methods are empty, so it never mutes the actor.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

public class OnboardingActorStrategySigned implements OnboardingActorStrategy {

    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.SIGNED;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... params) {
        k.display(OnboardingKeeper.Slide.VPN_INFO);
    }

    @Override
    public void setListener(Mutable listener) {
    }

    @Override
    public void unsetListener() {
    }
}
