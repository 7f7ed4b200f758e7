package appdata.android.lib.config.dagger;

import android.content.Context;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.lib.core.AblibInit;
import appdata.android.lib.core.AblibInit_MembersInjector;
import appdata.android.lib.receiver.screen.ScreenReceiver;
import appdata.android.lib.service.connection.ConnectionScanner;
import appdata.android.lib.service.connection.ConnectionScanner_MembersInjector;
import appdata.android.lib.service.fgapp.detector.AccFgAppDetector;
import appdata.android.lib.service.fgapp.detector.Api20FgAppDetector;
import appdata.android.lib.service.fgapp.detector.Api21FgAppDetector;
import appdata.android.lib.service.fgapp.info.DefaultAppInfoProvider;
import appdata.android.lib.service.fgapp.service.TickFgAppService;
import appdata.android.lib.service.go.GoHintService;
import appdata.android.lib.service.go.GoLogEventService;
import appdata.android.lib.service.go.GoLogEventService_MembersInjector;
import appdata.android.lib.service.go.GoMessageService;
import appdata.android.lib.service.go.GoMessageService_MembersInjector;
import appdata.android.lib.service.journal.JournalSender;
import appdata.android.lib.service.journal.JournalService;
import appdata.android.lib.service.journal.JournalService_MembersInjector;
import appdata.android.lib.service.journal.sender.AuditSender;
import appdata.android.lib.service.journal.sender.AuditSender_MembersInjector;

import biz.melvetia.libgoat.DefaultLibgoat;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Every binding is a scoped provider, so nothing is built before its first get(). Building the
 * component therefore creates no object and needs no Ablib entry; the first get() happens when
 * something is injected.
 */
public final class DaggerAblibComponent implements AblibComponent {
  private MembersInjector<AblibInit> ablibInitMembersInjector;
  private MembersInjector<ConnectionScanner> connectionScannerMembersInjector;
  private MembersInjector<GoLogEventService> goLogEventServiceMembersInjector;
  private MembersInjector<GoMessageService> goMessageServiceMembersInjector;
  private MembersInjector<JournalService> journalServiceMembersInjector;
  private MembersInjector<AuditSender> auditSenderMembersInjector;

  private DaggerAblibComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before a factory that is handed it is created.
   */
  private void initialize(final Builder builder) {
    Provider<Context> provideAppContextProvider = ScopedProvider.create(AblibModule_ProvideAppContextFactory.create(builder.ablibModule));
    Provider<ScreenReceiver> provideScreenReceiverProvider = ScopedProvider.create(AblibModule_ProvideScreenReceiverFactory.create(builder.ablibModule, provideAppContextProvider));
    this.ablibInitMembersInjector = AblibInit_MembersInjector.create(provideScreenReceiverProvider);
    Provider<Runtime> provideRuntimeProvider = ScopedProvider.create(AblibModule_ProvideRuntimeFactory.create(builder.ablibModule));
    this.connectionScannerMembersInjector = ConnectionScanner_MembersInjector.create(provideRuntimeProvider);
    Provider<DefaultLibgoat> provideLibgoatProvider = ScopedProvider.create(AblibModule_ProvideLibgoatFactory.create(builder.ablibModule));
    this.goLogEventServiceMembersInjector = GoLogEventService_MembersInjector.create(provideLibgoatProvider);
    Provider<ObjectMapper> provideJacksonObjectMapperProvider = ScopedProvider.create(AblibModule_ProvideJacksonObjectMapperFactory.create(builder.ablibModule));
    this.goMessageServiceMembersInjector = GoMessageService_MembersInjector.create(provideLibgoatProvider, provideJacksonObjectMapperProvider);
    Provider<JournalSender> provideSendStrategyProvider = ScopedProvider.create(AblibModule_ProvideSendStrategyFactory.create(builder.ablibModule));
    this.journalServiceMembersInjector = JournalService_MembersInjector.create(provideSendStrategyProvider);
    Provider<LogEventFactory> provideLogEventFactoryProvider = ScopedProvider.create(AblibModule_ProvideLogEventFactoryFactory.create(builder.ablibModule));
    this.auditSenderMembersInjector = AuditSender_MembersInjector.create(provideJacksonObjectMapperProvider, provideLogEventFactoryProvider);
  }

  public static final class Builder {
    private AblibModule ablibModule;

    private Builder() {
    }

    public AblibComponent build() {
      if (ablibModule == null) {
        throw new IllegalStateException(AblibModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAblibComponent(this);
    }

    public Builder ablibModule(AblibModule ablibModule) {
      this.ablibModule = Preconditions.checkNotNull(ablibModule);
      return this;
    }
  }

  @Override
  public AblibInit inject(AblibInit request) {
    ablibInitMembersInjector.injectMembers(request);
    return request;
  }

  @Override
  public ScreenReceiver inject(ScreenReceiver request) {
    MembersInjectors.<ScreenReceiver>noOp().injectMembers(request);
    return request;
  }

  @Override
  public ConnectionScanner inject(ConnectionScanner request) {
    connectionScannerMembersInjector.injectMembers(request);
    return request;
  }

  @Override
  public AccFgAppDetector inject(AccFgAppDetector request) {
    MembersInjectors.<AccFgAppDetector>noOp().injectMembers(request);
    return request;
  }

  @Override
  public Api20FgAppDetector inject(Api20FgAppDetector request) {
    MembersInjectors.<Api20FgAppDetector>noOp().injectMembers(request);
    return request;
  }

  @Override
  public Api21FgAppDetector inject(Api21FgAppDetector request) {
    MembersInjectors.<Api21FgAppDetector>noOp().injectMembers(request);
    return request;
  }

  @Override
  public DefaultAppInfoProvider inject(DefaultAppInfoProvider request) {
    MembersInjectors.<DefaultAppInfoProvider>noOp().injectMembers(request);
    return request;
  }

  @Override
  public TickFgAppService inject(TickFgAppService request) {
    MembersInjectors.<TickFgAppService>noOp().injectMembers(request);
    return request;
  }

  @Override
  public GoHintService inject(GoHintService request) {
    MembersInjectors.<GoHintService>noOp().injectMembers(request);
    return request;
  }

  @Override
  public GoLogEventService inject(GoLogEventService request) {
    goLogEventServiceMembersInjector.injectMembers(request);
    return request;
  }

  @Override
  public GoMessageService inject(GoMessageService request) {
    goMessageServiceMembersInjector.injectMembers(request);
    return request;
  }

  @Override
  public JournalService inject(JournalService request) {
    journalServiceMembersInjector.injectMembers(request);
    return request;
  }

  @Override
  public AuditSender inject(AuditSender request) {
    auditSenderMembersInjector.injectMembers(request);
    return request;
  }
}
