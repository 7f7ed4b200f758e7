/*
 * Produces an OnboardingNotificationActor by passing a Context and a NotificationUtil, read from
 * their providers, to the module's provideOnboardingNotAct.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.NotificationUtil;
import biz.melvetia.aui.OnboardingNotificationActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideOnboardingNotActFactory implements Factory<OnboardingNotificationActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  /**
   * Kept as a Provider so that each get() asks for the NotificationUtil again. Whether that yields
   * the same instance depends on the binding behind it.
   */
  private final Provider<NotificationUtil> notificationUtilProvider;

  public ApplicationModule_ProvideOnboardingNotActFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  @Override
  public OnboardingNotificationActor get() {
    // The Context is obtained before the NotificationUtil because arguments are evaluated left to
    // right. A null actor from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOnboardingNotAct(appContextProvider.get(), notificationUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingNotificationActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    return new ApplicationModule_ProvideOnboardingNotActFactory(module, appContextProvider, notificationUtilProvider);
  }
}
