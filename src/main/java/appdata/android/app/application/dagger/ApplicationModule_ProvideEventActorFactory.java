/*
 * Supplies an EventActor by handing the module an app event logger taken from the injected
 * provider. A null actor is rejected with a NullPointerException, so the result is never null.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.EventActor;
import biz.melvetia.aui.FacebookAppEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideEventActorFactory implements Factory<EventActor> {
  private final ApplicationModule module;
  private final Provider<FacebookAppEventLogger> fbLoggerProvider;

  public ApplicationModule_ProvideEventActorFactory(ApplicationModule module, Provider<FacebookAppEventLogger> fbLoggerProvider) {
    this.module = module;
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public EventActor get() {
    // The logger is requested from its provider on every get, so each actor receives whatever
    // instance that provider returns at that moment.
    return Preconditions.checkNotNull(module.provideEventActor(fbLoggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventActor> create(ApplicationModule module, Provider<FacebookAppEventLogger> fbLoggerProvider) {
    return new ApplicationModule_ProvideEventActorFactory(module, fbLoggerProvider);
  }
}
