/*
 * Dagger members injector for AuditSender that holds one Provider for the ObjectMapper field and
 * one for the LogEventFactory field. injectMembers throws NullPointerException for a null
 * instance, then sets both fields from fresh get() calls. The static injectMapper and
 * injectFactory each set a single field and do not check the instance for null.
 */
package appdata.android.lib.service.journal.sender;

import appdata.android.api.model.logevent.LogEventFactory;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditSender_MembersInjector
    implements MembersInjector<AuditSender> {
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<LogEventFactory> factoryProvider;

  public AuditSender_MembersInjector(
      Provider<ObjectMapper> mapperProvider,
      Provider<LogEventFactory> factoryProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider first fails at
    // injection time, when get() is called on it.
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AuditSender> create(
      Provider<ObjectMapper> mapperProvider,
      Provider<LogEventFactory> factoryProvider) {
    return new AuditSender_MembersInjector(mapperProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AuditSender instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mapper = mapperProvider.get();
    instance.factory = factoryProvider.get();
  }

  public static void injectMapper(
      AuditSender instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }

  public static void injectFactory(
      AuditSender instance, Provider<LogEventFactory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
