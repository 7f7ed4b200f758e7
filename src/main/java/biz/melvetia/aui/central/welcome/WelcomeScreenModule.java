package biz.melvetia.aui.central.welcome;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class WelcomeScreenModule {
}
