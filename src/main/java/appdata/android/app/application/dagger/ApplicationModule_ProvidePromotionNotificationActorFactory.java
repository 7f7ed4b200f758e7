/*
 * Produces a PromotionNotificationActor by handing a Context and a NotificationUtil from their
 * providers to the module's providePromotionNotificationActor.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.NotificationUtil;
import biz.melvetia.aui.PromotionNotificationActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvidePromotionNotificationActorFactory implements Factory<PromotionNotificationActor> {
  private final ApplicationModule module;
  private final Provider<Context> appContextProvider;
  /**
   * The dependency types here match those of the onboarding and tariff notification factories in
   * this package. Only the module method that receives them differs.
   */
  private final Provider<NotificationUtil> notificationUtilProvider;

  public ApplicationModule_ProvidePromotionNotificationActorFactory(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  @Override
  public PromotionNotificationActor get() {
    // Both providers are queried on every get(), Context first, before the module runs. A null
    // actor from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.providePromotionNotificationActor(appContextProvider.get(), notificationUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromotionNotificationActor> create(ApplicationModule module, Provider<Context> appContextProvider, Provider<NotificationUtil> notificationUtilProvider) {
    return new ApplicationModule_ProvidePromotionNotificationActorFactory(module, appContextProvider, notificationUtilProvider);
  }
}
