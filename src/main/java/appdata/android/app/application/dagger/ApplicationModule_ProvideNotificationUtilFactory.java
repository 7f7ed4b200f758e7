/*
 * Supplies a NotificationUtil by giving the Context from appContextProvider to the module's
 * provideNotificationUtil.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.NotificationUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationUtilFactory implements Factory<NotificationUtil> {
  private final ApplicationModule module;
  /**
   * Typed only as Provider<Context>. Which Context it yields is decided by the binding passed to
   * the constructor or to create.
   */
  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideNotificationUtilFactory(ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotificationUtil get() {
    // The module is called afresh on each get(), and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideNotificationUtil(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationUtil> create(ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideNotificationUtilFactory(module, appContextProvider);
  }
}
