/*
 * Maps a state's step to a fresh strategy instance and hands it the actor's mute listener. Only
 * the how-it-works strategy keeps that listener; the others ignore it. A new instance is built on
 * every call, so per-step fields such as the passive strategy's rejection flag start fresh
 * whenever the actor swaps strategies. The actor relies on each returned strategy reporting the
 * same step it was picked for, so that it is kept until the step changes.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

public class OnboardingStrategyPicker {

    OnboardingActorStrategy pickStrategy(OnboardingStore.State s, Mutable listener) {
        switch (s.step) {
            case WELCOME:
                OnboardingActorStrategy chargeOnboardingStrategyWelcome = new OnboardingActorStrategyWelcome();
                chargeOnboardingStrategyWelcome.setListener(listener);
                return chargeOnboardingStrategyWelcome;
            case PERMISSION:
                OnboardingActorStrategy chargeOnboardingStrategyPermission = new OnboardingActorStrategyPermission();
                chargeOnboardingStrategyPermission.setListener(listener);
                return chargeOnboardingStrategyPermission;
            case HOW_IT_WORKS:
                OnboardingActorStrategy chargeOnboardingStrategyHow = new OnboardingActorStrategyHowitworks();
                chargeOnboardingStrategyHow.setListener(listener);
                return chargeOnboardingStrategyHow;
            case PASSIVE:
                OnboardingActorStrategy chargeOnboardingStrategyPassive = new OnboardingActorStrategyPassive();
                chargeOnboardingStrategyPassive.setListener(listener);
                return chargeOnboardingStrategyPassive;
            case PASSIVE_RESTART_OVER:
                OnboardingActorStrategy chargeOnboardingStrategyPassiveRestartOver = new OnboardingActorStrategyPassivRestartOver();
                chargeOnboardingStrategyPassiveRestartOver.setListener(listener);
                return chargeOnboardingStrategyPassiveRestartOver;
            case SIGNED:
                OnboardingActorStrategy chargeOnboardingStrategySigned = new OnboardingActorStrategySigned();
                chargeOnboardingStrategySigned.setListener(listener);
                return chargeOnboardingStrategySigned;
            case SIGNED_OFFER:
                OnboardingActorStrategy chargeOnboardingStrategySignedOffer = new OnboardingActorStrategySignedOffer();
                chargeOnboardingStrategySignedOffer.setListener(listener);
                return chargeOnboardingStrategySignedOffer;
            // Any other step gets a welcome strategy whose willActOn reports WELCOME. That never
            // equals the state's step, so the actor picks again on every new revision, each time
            // building another welcome strategy that shows the welcome slide.
            default:
                OnboardingActorStrategy chargeOnboardingStrategyDefault = new OnboardingActorStrategyWelcome();
                chargeOnboardingStrategyDefault.setListener(listener);
                return chargeOnboardingStrategyDefault;
        }
    }
}
