package biz.melvetia.aui.central.onboarding;

/**
 * Action types posted on the secondary dispatcher and handled by OnboardingStore.
 */
public class OnboardingStoreActions {

    /**
     * This event indicates when onboarding flow should advance to the next step.
     */
    public static class NextStep {
    }

    /**
     * This event indicates when a current onboarding step updates its details.
     * The {@link OnboardingStore} then re-emits its state while in the permission step.
     */
    public static class DetailStep {
    }

}
