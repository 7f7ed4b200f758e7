/*
 * Builds an EnvironmentNotificationActor on every get() from a Context and a NotificationUtil
 * supplied by its two providers, delegating construction to ApplicationModule.provideEnvNotAct.
 * Nothing is cached in this class.
 */
package appdata.android.app.application.dagger;

import android.content.Context;

import biz.melvetia.aui.EnvironmentNotificationActor;
import biz.melvetia.aui.NotificationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEnvNotActFactory implements Factory<EnvironmentNotificationActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  private final Provider<NotificationUtil> notificationUtilProvider;
  
  /**
   * The asserts check for null providers only when assertions are switched on; with them off, a
   * null provider fails on the first get().
   */
  public ApplicationModule_ProvideEnvNotActFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {  
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert notificationUtilProvider != null;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  @Override
  public EnvironmentNotificationActor get() {  
    // The Context is fetched before the NotificationUtil, matching the module method's parameter
    // order; a null actor leads to NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEnvNotAct(appContextProvider.get(), notificationUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentNotificationActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    return new ApplicationModule_ProvideEnvNotActFactory(module, appContextProvider, notificationUtilProvider);
  }
}
