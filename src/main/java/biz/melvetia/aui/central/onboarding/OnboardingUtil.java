/*
 * Reports whether an onboarding State has reached the COMPLETED step.
 */
package biz.melvetia.aui.central.onboarding;

public class OnboardingUtil {

    public static boolean isOnboardingCompleted(final OnboardingStore.State s) {
        return OnboardingStore.Step.COMPLETED.equals(s.step);
    }
}
