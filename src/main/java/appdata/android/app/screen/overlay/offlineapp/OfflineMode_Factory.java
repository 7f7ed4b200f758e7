/*
 * Creates OfflineMode instances for dependency injection. Each get call builds a new OfflineMode
 * from the supplied Context. The OfflineMode constructor runs its own component injection and init
 * step. After that, the members injector assigns the four @Inject fields again from its own
 * providers.
 */
package appdata.android.app.screen.overlay.offlineapp;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineMode_Factory implements Factory<OfflineMode> {
  private final MembersInjector<OfflineMode> offlineModeMembersInjector;
  private final Provider<Context> contextProvider;

  public OfflineMode_Factory(
      MembersInjector<OfflineMode> offlineModeMembersInjector,
      Provider<Context> contextProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert offlineModeMembersInjector != null;
    this.offlineModeMembersInjector = offlineModeMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineMode get() {  
    // Returns a fresh instance each call; nothing is cached here.
    return MembersInjectors.injectMembers(
        offlineModeMembersInjector, new OfflineMode(contextProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor.
   */
  public static Factory<OfflineMode> create(
      MembersInjector<OfflineMode> offlineModeMembersInjector,
      Provider<Context> contextProvider) {  
    return new OfflineMode_Factory(offlineModeMembersInjector, contextProvider);
  }
}
