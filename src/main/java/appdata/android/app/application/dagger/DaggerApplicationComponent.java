/*
 * Wires the application's object graph from one ApplicationModule: the builder takes the module,
 * and construction creates one provider per binding, each wrapping a module factory that is handed
 * the providers it depends on. Every binding is wrapped in ScopedProvider, so each object is made
 * on its first get() and that same instance is returned for the life of this component. Members
 * injectors built from these providers fill fields of the application, debug dialog and
 * notification icon, while the accessor methods hand single instances to code that asks directly.
 * No provided object is created until something first asks a provider for it.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.WindowManager;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.AppDataApplication_MembersInjector;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.widget.NotificationIcon;
import appdata.android.app.widget.NotificationIcon_MembersInjector;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.AppApiListener;
import biz.melvetia.aui.AppNotificationActor;
import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentApiListener;
import biz.melvetia.aui.EnvironmentNotificationActor;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EventActor;
import biz.melvetia.aui.EventApiListener;
import biz.melvetia.aui.EventStore;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FacebookSdkInitializeActor;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.LayoutStore;
import biz.melvetia.aui.LogEventStore;
import biz.melvetia.aui.LoggingApiListener;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessagesApiListener;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.NotificationUtil;
import biz.melvetia.aui.OfflineAppStore;
import biz.melvetia.aui.OnboardingNotificationActor;
import biz.melvetia.aui.PackageManagerActor;
import biz.melvetia.aui.PromotionNotificationActor;
import biz.melvetia.aui.TariffApiListener;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TocDataStore;
import biz.melvetia.aui.TutorialStore;
import biz.melvetia.aui.UserPresenceActor;
import biz.melvetia.aui.VpnPermissionActor;
import biz.melvetia.aui.central.header.debug.DebugDialog;
import biz.melvetia.aui.central.header.debug.DebugDialog_MembersInjector;
import biz.melvetia.aui.central.header.topbar.TopBar;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Holds as fields only the providers and injectors needed after initialize returns, by an accessor
 * or an inject method; providers used only while wiring stay local to initialize.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Dispatcher> provideDispatcherProvider;
  private MembersInjector<AppDataApplication> appDataApplicationMembersInjector;
  private MembersInjector<DebugDialog> debugDialogMembersInjector;
  private MembersInjector<NotificationIcon> notificationIconMembersInjector;
  private Provider<LayoutInflater> provideLayoutInflaterProvider;
  private Provider<WindowManager> provideWindowManagerProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<UiBus> provideBusProvider;
  private Provider<TariffStore> provideTariffStoreProvider;
  /**
   * Integer-to-String persistence layer for last tariffs; it is read by the activation store
   * factory during wiring and has no accessor.
   */
  private Provider<PersistenceLayer<Integer, String>> provideLastTariffsDatabasePersistenceLayerProvider;
  private Provider<ActivationStore> provideActivationStoreProvider;
  private Provider<FaqDataStore> provideFaqStoreProvider;
  private Provider<TocDataStore> provideTocDataStoreProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * Same scoped instance is given to the environment store and returned by persistenceLayer(), so
   * both see one object.
   */
  private Provider<PersistenceLayer<Boolean, String>> provideFilesystemPersistenceLayerProvider;
  private Provider<String> provideCurrencySymbolProvider;
  private Provider<LogEventFactory> provideLogEventFactoryProvider;
  private Provider<FacebookAppEventLogger> provideFacebookAppEventLoggerProvider;
  /**
   * Reached only through Builder.build(), which has already rejected a missing module; the assert
   * only runs when the JVM has assertions enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Entry point: set the module on the returned Builder, then call build().
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Each factory keeps the provider references it is given at create time, so every provider must
   * be assigned before a later line passes it along; moving a line below its first user would hand
   * that factory a null. For example the dispatcher is set up before the navigation, activation,
   * tariff and app stores that take it.
   */
  private void initialize(final Builder builder) {  
    // Bus and dispatcher come first because most stores, listeners and actors below depend on one
    // or both.
    this.provideBusProvider = ScopedProvider.create(ApplicationModule_ProvideBusFactory.create(builder.applicationModule));
    this.provideDispatcherProvider = ScopedProvider.create(ApplicationModule_ProvideDispatcherFactory.create(builder.applicationModule));
    // Local rather than a field because only the application's members injector needs it.
    Provider<NavigationStore> provideNavigationStoreProvider = ScopedProvider.create(ApplicationModule_ProvideNavigationStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideBusProvider));
    this.provideLastTariffsDatabasePersistenceLayerProvider = ScopedProvider.create(ApplicationModule_ProvideLastTariffsDatabasePersistenceLayerFactory.create(builder.applicationModule));
    this.provideActivationStoreProvider = ScopedProvider.create(ApplicationModule_ProvideActivationStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideLastTariffsDatabasePersistenceLayerProvider));
    this.provideTariffStoreProvider = ScopedProvider.create(ApplicationModule_ProvideTariffStoreFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<AppStore> provideAppStoreProvider = ScopedProvider.create(ApplicationModule_ProvideAppStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideBusProvider));
    // Application context is created before the locale, filesystem layer and every actor that
    // takes it as an argument.
    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    Provider<Locale> provideLocaleProvider = ScopedProvider.create(ApplicationModule_ProvideLocaleFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideFilesystemPersistenceLayerProvider = ScopedProvider.create(ApplicationModule_ProvideFilesystemPersistenceLayerFactory.create(builder.applicationModule, provideApplicationContextProvider));
    // Takes locale, dispatcher and the filesystem layer, so all three must already exist above
    // this line.
    Provider<EnvironmentStore> provideEnvironmentStoreProvider = ScopedProvider.create(ApplicationModule_ProvideEnvironmentStoreFactory.create(builder.applicationModule, provideLocaleProvider, provideDispatcherProvider, provideFilesystemPersistenceLayerProvider));
    this.provideFaqStoreProvider = ScopedProvider.create(ApplicationModule_ProvideFaqStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideApplicationContextProvider));
    Provider<TutorialStore> provideTutorialStoreProvider = ScopedProvider.create(ApplicationModule_ProvideTutorialStoreFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<LayoutStore> provideLayoutStoreProvider = ScopedProvider.create(ApplicationModule_ProvideLayoutStoreFactory.create(builder.applicationModule, provideDispatcherProvider));
    // Offline apps, read messages and invalid messages each use a Boolean-to-String layer, but
    // each sits in its own scoped provider, so each caches its own result instead of sharing one.
    Provider<PersistenceLayer<Boolean, String>> provideOfflineAppsDatabasePersistenceLayerProvider = ScopedProvider.create(ApplicationModule_ProvideOfflineAppsDatabasePersistenceLayerFactory.create(builder.applicationModule));
    this.provideLogEventFactoryProvider = ScopedProvider.create(ApplicationModule_ProvideLogEventFactoryFactory.create(builder.applicationModule));
    // Takes the log-event factory, which is why that provider is set up just above.
    Provider<OfflineAppStore> provideOfflineAppStoreProvider = ScopedProvider.create(ApplicationModule_ProvideOfflineAppStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideOfflineAppsDatabasePersistenceLayerProvider, provideLogEventFactoryProvider));
    Provider<PersistenceLayer<Boolean, String>> provideReadMessagesDatabasePersistenceLayerProvider = ScopedProvider.create(ApplicationModule_ProvideReadMessagesDatabasePersistenceLayerFactory.create(builder.applicationModule));
    Provider<PersistenceLayer<Boolean, String>> provideInvalidMessagesDatabasePersistenceLayerProvider = ScopedProvider.create(ApplicationModule_ProvideInvalidMessagesDatabasePersistenceLayerFactory.create(builder.applicationModule));
    Provider<MessageStore> provideMessageStoreProvider = ScopedProvider.create(ApplicationModule_ProvideMessageStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideReadMessagesDatabasePersistenceLayerProvider, provideInvalidMessagesDatabasePersistenceLayerProvider));
    this.provideTocDataStoreProvider = ScopedProvider.create(ApplicationModule_ProvideTocDataStoreFactory.create(builder.applicationModule, provideDispatcherProvider, provideApplicationContextProvider));
    Provider<LogEventStore> provideLogEventStoreProvider = ScopedProvider.create(ApplicationModule_ProvideLogEventStoreFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<EventStore> provideEventStoreProvider = ScopedProvider.create(ApplicationModule_ProvideEventStoreFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<LoggingApiListener> provideLoggingApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideLoggingApiListenerFactory.create(builder.applicationModule));
    Provider<EnvironmentApiListener> provideEnvironmentApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideEnvironmentApiListenerFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<EventApiListener> provideApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideApiListenerFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<AppApiListener> provideAppApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideAppApiListenerFactory.create(builder.applicationModule, provideDispatcherProvider));
    Provider<TariffApiListener> provideTariffApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideTariffApiListenerFactory.create(builder.applicationModule, provideDispatcherProvider));
    // One scoped notification helper is shared by the four notification actors that follow.
    Provider<NotificationUtil> provideNotificationUtilProvider = ScopedProvider.create(ApplicationModule_ProvideNotificationUtilFactory.create(builder.applicationModule, provideApplicationContextProvider));
    Provider<EnvironmentNotificationActor> provideEnvNotActProvider = ScopedProvider.create(ApplicationModule_ProvideEnvNotActFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNotificationUtilProvider));
    Provider<AppNotificationActor> provideTariffNotificationActorProvider = ScopedProvider.create(ApplicationModule_ProvideTariffNotificationActorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNotificationUtilProvider));
    Provider<OnboardingNotificationActor> provideOnboardingNotActProvider = ScopedProvider.create(ApplicationModule_ProvideOnboardingNotActFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNotificationUtilProvider));
    Provider<PromotionNotificationActor> providePromotionNotificationActorProvider = ScopedProvider.create(ApplicationModule_ProvidePromotionNotificationActorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNotificationUtilProvider));
    // Field because facebookAppEventLogger() exposes it; the event actor on the next line receives
    // the same provider, so both get one logger instance.
    this.provideFacebookAppEventLoggerProvider = ScopedProvider.create(ApplicationModule_ProvideFacebookAppEventLoggerFactory.create(builder.applicationModule, provideApplicationContextProvider));
    Provider<EventActor> provideEventActorProvider = ScopedProvider.create(ApplicationModule_ProvideEventActorFactory.create(builder.applicationModule, provideFacebookAppEventLoggerProvider));
    Provider<MessagesApiListener> provideMessagesApiListenerProvider = ScopedProvider.create(ApplicationModule_ProvideMessagesApiListenerFactory.create(builder.applicationModule, provideDispatcherProvider));
    this.provideSharedPreferencesProvider = ScopedProvider.create(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));
    // Needs dispatcher, log-event factory, context and shared preferences, all created above.
    Provider<PackageManagerActor> providePackageManagerActorProvider = ScopedProvider.create(ApplicationModule_ProvidePackageManagerActorFactory.create(builder.applicationModule, provideDispatcherProvider, provideLogEventFactoryProvider, provideApplicationContextProvider, provideSharedPreferencesProvider));
    Provider<UserPresenceActor> provideUserPresenceActorProvider = ScopedProvider.create(ApplicationModule_ProvideUserPresenceActorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideBusProvider));
    Provider<VpnPermissionActor> provideVpnPermActorProvider = ScopedProvider.create(ApplicationModule_ProvideVpnPermActorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideDispatcherProvider));
    Provider<FacebookSdkInitializeActor> provideFacebookSdkInitializeActorProvider = ScopedProvider.create(ApplicationModule_ProvideFacebookSdkInitializeActorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideDispatcherProvider));
    // Passes 30 providers by position, so their order must match the create method's parameter
    // order exactly; swapping two of the same type would inject the wrong object without any
    // error.
    this.appDataApplicationMembersInjector = AppDataApplication_MembersInjector.create(provideBusProvider, provideDispatcherProvider, provideNavigationStoreProvider, provideActivationStoreProvider, provideTariffStoreProvider, provideAppStoreProvider, provideEnvironmentStoreProvider, provideFaqStoreProvider, provideTutorialStoreProvider, provideLayoutStoreProvider, provideOfflineAppStoreProvider, provideMessageStoreProvider, provideTocDataStoreProvider, provideLogEventStoreProvider, provideEventStoreProvider, provideLoggingApiListenerProvider, provideEnvironmentApiListenerProvider, provideApiListenerProvider, provideAppApiListenerProvider, provideTariffApiListenerProvider, provideEnvNotActProvider, provideTariffNotificationActorProvider, provideOnboardingNotActProvider, providePromotionNotificationActorProvider, provideEventActorProvider, provideMessagesApiListenerProvider, providePackageManagerActorProvider, provideUserPresenceActorProvider, provideVpnPermActorProvider, provideFacebookSdkInitializeActorProvider);
    // Debug dialog receives only the dispatcher.
    this.debugDialogMembersInjector = DebugDialog_MembersInjector.create(provideDispatcherProvider);
    // Notification icon receives only the bus.
    this.notificationIconMembersInjector = NotificationIcon_MembersInjector.create(provideBusProvider);
    // Layout inflater, window manager and currency symbol are set up last because nothing else in
    // the graph depends on them; only their accessors use them.
    this.provideLayoutInflaterProvider = ScopedProvider.create(ApplicationModule_ProvideLayoutInflaterFactory.create(builder.applicationModule));
    this.provideWindowManagerProvider = ScopedProvider.create(ApplicationModule_ProvideWindowManagerFactory.create(builder.applicationModule));
    // Derived from the application context, and being scoped it is computed once: later calls
    // return the first string produced.
    this.provideCurrencySymbolProvider = ScopedProvider.create(ApplicationModule_ProvideCurrencySymbolFactory.create(builder.applicationModule, provideApplicationContextProvider));
  }

  /**
   * Collects the single required module before a component can be built.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException naming the module class when applicationModule(...) was never
     * called.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * A null module is rejected at once by checkNotNull rather than at build time; a second call
     * replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Fills the application's fields from the providers; because they are scoped, a second call sets
   * the same instances again rather than new ones.
   */
  @Override
  public void injectApplication(AppDataApplication appDataApplication) {  
    appDataApplicationMembersInjector.injectMembers(appDataApplication);
  }

  /**
   * Top bar has nothing to inject, so a no-op injector is used and the call leaves the object
   * unchanged.
   */
  @Override
  public void inject(TopBar topMenuBar) {  
    MembersInjectors.<TopBar>noOp().injectMembers(topMenuBar);
  }

  /**
   * Sets the dialog's dispatcher to the same instance dispatcher() returns.
   */
  @Override
  public void inject(DebugDialog dialog) {  
    debugDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Sets the icon's bus to the same instance bus() returns.
   */
  @Override
  public void inject(NotificationIcon notificationIcon) {  
    notificationIconMembersInjector.injectMembers(notificationIcon);
  }

  /**
   * First call creates the context through the module; later calls return the cached one.
   */
  @Override
  public Context applicationContext() {  
    return provideApplicationContextProvider.get();
  }

  /**
   * Like every accessor here, returns the one cached instance for this component.
   */
  @Override
  public LayoutInflater layoutInflater() {  
    return provideLayoutInflaterProvider.get();
  }

  /**
   * Same bus object the application and notification icon receive.
   */
  @Override
  public UiBus bus() {  
    return provideBusProvider.get();
  }

  /**
   * Same dispatcher shared by every store, listener and actor wired in initialize.
   */
  @Override
  public Dispatcher dispatcher() {  
    return provideDispatcherProvider.get();
  }

  /**
   * Tariff store built with the dispatcher.
   */
  @Override
  public TariffStore tariffStore() {  
    return provideTariffStoreProvider.get();
  }

  /**
   * Activation store built with the dispatcher and the last-tariffs persistence layer.
   */
  @Override
  public ActivationStore activationStore() {  
    return provideActivationStoreProvider.get();
  }

  /**
   * FAQ store built with the dispatcher and application context.
   */
  @Override
  public FaqDataStore faqStore() {  
    return provideFaqStoreProvider.get();
  }

  /**
   * Table-of-contents store built with the dispatcher and application context.
   */
  @Override
  public TocDataStore tocStore() {  
    return provideTocDataStoreProvider.get();
  }

  /**
   * Same preferences instance the package manager actor was given.
   */
  @Override
  public SharedPreferences sharedPreferences() {  
    return provideSharedPreferencesProvider.get();
  }

  /**
   * Returns the filesystem layer, not the offline-apps or message layers of the same generic type.
   */
  @Override
  public PersistenceLayer<Boolean, String> persistenceLayer() {  
    return provideFilesystemPersistenceLayerProvider.get();
  }

  /**
   * Window manager has no dependents inside the graph.
   */
  @Override
  public WindowManager windowManager() {  
    return provideWindowManagerProvider.get();
  }

  /**
   * Returns the string cached on first use; see the provider set up at the end of initialize.
   */
  @Override
  public String currencySymbol() {  
    return provideCurrencySymbolProvider.get();
  }

  /**
   * Same factory instance the offline app store and package manager actor use.
   */
  @Override
  public LogEventFactory logEventFactory() {  
    return provideLogEventFactoryProvider.get();
  }

  @Override
  public FacebookAppEventLogger facebookAppEventLogger() {  
    // Same logger the event actor was built with.
    return provideFacebookAppEventLoggerProvider.get();
  }
}
