/*
 * Produces an AppNotificationActor through the module's provideTariffNotificationActor, passing it
 * a Context and a NotificationUtil taken from their providers.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.AppNotificationActor;
import biz.melvetia.aui.NotificationUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The factory's type argument is the general AppNotificationActor, while the module method it
 * calls is the tariff one.
 */
public final class ApplicationModule_ProvideTariffNotificationActorFactory implements Factory<AppNotificationActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  private final Provider<NotificationUtil> notificationUtilProvider;

  public ApplicationModule_ProvideTariffNotificationActorFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  @Override
  public AppNotificationActor get() {
    // The Context is fetched before the NotificationUtil because arguments are evaluated left to
    // right. Both are requested again on each get(), and a null actor throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTariffNotificationActor(appContextProvider.get(), notificationUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppNotificationActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    return new ApplicationModule_ProvideTariffNotificationActorFactory(module, appContextProvider, notificationUtilProvider);
  }
}
