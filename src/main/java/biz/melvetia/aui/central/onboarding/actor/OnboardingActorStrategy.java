/*
 * Combines the per-step actor contract with a listener hook; implementations report their step,
 * act on a state, and take or drop the actor's mute listener.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.ActorStrategy;
import biz.melvetia.aui.MutableListener;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;

public interface OnboardingActorStrategy extends ActorStrategy<OnboardingStore.Step, OnboardingKeeper, OnboardingStore.State, Void>, MutableListener {}
