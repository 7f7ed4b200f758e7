package biz.melvetia.aui.central.onboarding;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class OnboardingScreenModule {
}
