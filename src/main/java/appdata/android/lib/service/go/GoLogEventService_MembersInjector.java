/*
 * Dagger members injector for GoLogEventService. It holds one provider, and injectMembers sets the
 * service's libgoat field from libgoatProvider.get(). create only wraps the constructor. The
 * static injectLibgoat sets the same field but does not check for a null instance.
 */
package appdata.android.lib.service.go;

import biz.melvetia.libgoat.DefaultLibgoat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoLogEventService_MembersInjector implements MembersInjector<GoLogEventService> {
  private final Provider<DefaultLibgoat> libgoatProvider;

  public GoLogEventService_MembersInjector(Provider<DefaultLibgoat> libgoatProvider) {
    assert libgoatProvider != null;
    this.libgoatProvider = libgoatProvider;
  }

  public static MembersInjector<GoLogEventService> create(Provider<DefaultLibgoat> libgoatProvider) {
    return new GoLogEventService_MembersInjector(libgoatProvider);
  }

  @Override
  public void injectMembers(GoLogEventService instance) {
    // A null instance fails here, before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.libgoat = libgoatProvider.get();
  }

  public static void injectLibgoat(GoLogEventService instance, Provider<DefaultLibgoat> libgoatProvider) {
    instance.libgoat = libgoatProvider.get();
  }
}
