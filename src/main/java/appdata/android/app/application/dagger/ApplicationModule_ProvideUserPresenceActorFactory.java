/*
 * Creates a UserPresenceActor from a Context and a UiBus, read from contextProvider and
 * busProvider and passed to the module's provideUserPresenceActor.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import appdata.android.app.UiBus;
import biz.melvetia.aui.UserPresenceActor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideUserPresenceActorFactory implements Factory<UserPresenceActor> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Like the navigation store factory, this takes a UiBus, but unlike it, no Dispatcher.
   */
  private final Provider<UiBus> busProvider;

  public ApplicationModule_ProvideUserPresenceActorFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<UiBus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UserPresenceActor get() {
    // The Context is fetched before the UiBus by left-to-right argument order, on every call. A
    // null actor throws NullPointerException.
    return Preconditions.checkNotNull(module.provideUserPresenceActor(contextProvider.get(), busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPresenceActor> create(ApplicationModule module, Provider<Context> contextProvider, Provider<UiBus> busProvider) {
    return new ApplicationModule_ProvideUserPresenceActorFactory(module, contextProvider, busProvider);
  }
}
