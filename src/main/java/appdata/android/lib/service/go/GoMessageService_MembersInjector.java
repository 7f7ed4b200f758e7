/*
 * Dagger members injector for GoMessageService. It keeps providers for libgoat and the
 * ObjectMapper, and injectMembers rejects a null instance, then sets both fields, libgoat first.
 * create only calls the constructor. The static injectLibgoat and injectMapper each set one field
 * and do not check for a null instance.
 */
package appdata.android.lib.service.go;

import biz.melvetia.libgoat.DefaultLibgoat;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoMessageService_MembersInjector implements MembersInjector<GoMessageService> {
  private final Provider<DefaultLibgoat> libgoatProvider;
  private final Provider<ObjectMapper> mapperProvider;

  public GoMessageService_MembersInjector(Provider<DefaultLibgoat> libgoatProvider,
      Provider<ObjectMapper> mapperProvider) {
    // These asserts act only when the JVM runs with assertions enabled. Otherwise a null provider
    // is kept and fails later, at get().
    assert libgoatProvider != null;
    this.libgoatProvider = libgoatProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<GoMessageService> create(Provider<DefaultLibgoat> libgoatProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new GoMessageService_MembersInjector(libgoatProvider, mapperProvider);
  }

  @Override
  public void injectMembers(GoMessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.libgoat = libgoatProvider.get();
    instance.mapper = mapperProvider.get();
  }

  public static void injectLibgoat(GoMessageService instance, Provider<DefaultLibgoat> libgoatProvider) {
    instance.libgoat = libgoatProvider.get();
  }

  public static void injectMapper(GoMessageService instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }
}
