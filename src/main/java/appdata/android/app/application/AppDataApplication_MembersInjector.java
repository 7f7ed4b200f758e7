/*
 * Assigns dependencies into an AppDataApplication's fields from thirty javax.inject Providers, one
 * per field. The constructor, reached through create, stores each provider after an assert-guarded
 * null check. injectMembers then calls get() once on every provider and writes each result into
 * the matching field in a fixed order. The static inject methods each set just one field from a
 * provider the caller passes in. The injector keeps nothing but the provider references, so one
 * injector can serve any number of instances. Because fields are written directly, every injected
 * field on AppDataApplication must be visible from this package, which rules out private.
 */
package appdata.android.app.application;

import appdata.android.app.UiBus;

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
import biz.melvetia.aui.FacebookSdkInitializeActor;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.LayoutStore;
import biz.melvetia.aui.LogEventStore;
import biz.melvetia.aui.LoggingApiListener;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessagesApiListener;
import biz.melvetia.aui.NavigationStore;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements MembersInjector, the field-injection contract for an object built elsewhere: the
 * caller hands in an existing AppDataApplication and gets nothing back, since the work is done by
 * mutating that instance.
 */
public final class AppDataApplication_MembersInjector implements MembersInjector<AppDataApplication> {
  /**
   * Supplies the bus field. Like every provider here it is final, set once in the constructor and
   * only read afterwards.
   */
  private final Provider<UiBus> busProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  /**
   * Supplies the NavigationStore that injectMembers and injectStore write into the field named
   * store, not into a field named after its type.
   */
  private final Provider<NavigationStore> storeProvider;

  /**
   * Backs the activationStore field, whose static counterpart is injectS1. The store providers
   * declared below map in declaration order to injectS3 through injectS13, ending with
   * eventStoreProvider and injectS13.
   */
  private final Provider<ActivationStore> activationStoreProvider;

  private final Provider<TariffStore> tariffStoreProvider;

  private final Provider<AppStore> appStoreProvider;

  private final Provider<EnvironmentStore> environmentStoreProvider;

  private final Provider<FaqDataStore> faqDataStoreProvider;

  private final Provider<TutorialStore> tutorialStoreProvider;

  private final Provider<LayoutStore> layoutStoreProvider;

  private final Provider<OfflineAppStore> offlineAppStoreProvider;

  private final Provider<MessageStore> messageStoreProvider;

  private final Provider<TocDataStore> tocDataStoreProvider;

  private final Provider<LogEventStore> logEventStoreProvider;

  private final Provider<EventStore> eventStoreProvider;

  /**
   * From here on, listener and actor providers are mixed rather than grouped by kind.
   * injectMembers reads them in exactly this declaration order, so for example eventActor is set
   * before messagesApiListener.
   */
  private final Provider<LoggingApiListener> loggingApiListenerProvider;

  private final Provider<EnvironmentApiListener> environmentApiListenerProvider;

  private final Provider<EventApiListener> eventApiListenerProvider;

  private final Provider<AppApiListener> appApiListenerProvider;

  private final Provider<TariffApiListener> tariffApiListenerProvider;

  private final Provider<EnvironmentNotificationActor> environmentNotificationActorProvider;

  private final Provider<AppNotificationActor> appNotificationActorProvider;

  private final Provider<OnboardingNotificationActor> onboardingNotificationActorProvider;

  private final Provider<PromotionNotificationActor> promotionNotificationActorProvider;

  private final Provider<EventActor> eventActorProvider;

  private final Provider<MessagesApiListener> messagesApiListenerProvider;

  private final Provider<PackageManagerActor> packageManagerActorProvider;

  private final Provider<UserPresenceActor> userPresenceActorProvider;

  private final Provider<VpnPermissionActor> vpnPermissionActorProvider;

  /**
   * Last provider in every parameter list and the last field written by injectMembers. Adding a
   * dependency means adding a field, a constructor parameter, a create parameter, an assignment in
   * injectMembers and a static method, all kept in matching order.
   */
  private final Provider<FacebookSdkInitializeActor> facebookSdkInitializeActorProvider;

  /**
   * Takes the providers positionally and in the same order create passes them. Two adjacent
   * parameters with different type arguments cannot be swapped without a compile error, but the
   * order still has to agree with create.
   */
  public AppDataApplication_MembersInjector(
      Provider<UiBus> busProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<NavigationStore> storeProvider,
      Provider<ActivationStore> activationStoreProvider,
      Provider<TariffStore> tariffStoreProvider,
      Provider<AppStore> appStoreProvider,
      Provider<EnvironmentStore> environmentStoreProvider,
      Provider<FaqDataStore> faqDataStoreProvider,
      Provider<TutorialStore> tutorialStoreProvider,
      Provider<LayoutStore> layoutStoreProvider,
      Provider<OfflineAppStore> offlineAppStoreProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<TocDataStore> tocDataStoreProvider,
      Provider<LogEventStore> logEventStoreProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<LoggingApiListener> loggingApiListenerProvider,
      Provider<EnvironmentApiListener> environmentApiListenerProvider,
      Provider<EventApiListener> eventApiListenerProvider,
      Provider<AppApiListener> appApiListenerProvider,
      Provider<TariffApiListener> tariffApiListenerProvider,
      Provider<EnvironmentNotificationActor> environmentNotificationActorProvider,
      Provider<AppNotificationActor> appNotificationActorProvider,
      Provider<OnboardingNotificationActor> onboardingNotificationActorProvider,
      Provider<PromotionNotificationActor> promotionNotificationActorProvider,
      Provider<EventActor> eventActorProvider,
      Provider<MessagesApiListener> messagesApiListenerProvider,
      Provider<PackageManagerActor> packageManagerActorProvider,
      Provider<UserPresenceActor> userPresenceActorProvider,
      Provider<VpnPermissionActor> vpnPermissionActorProvider,
      Provider<FacebookSdkInitializeActor> facebookSdkInitializeActorProvider) {  
    // These assert statements run only when JVM assertions are enabled. With assertions off, a
    // null provider is stored without complaint and the failure appears later, as a
    // NullPointerException when injectMembers calls get() on it.
    assert busProvider != null;
    this.busProvider = busProvider;
    // Each remaining pair repeats the check-then-store pattern. Because every field is final, this
    // constructor is the only place a provider can be set.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert activationStoreProvider != null;
    this.activationStoreProvider = activationStoreProvider;
    assert tariffStoreProvider != null;
    this.tariffStoreProvider = tariffStoreProvider;
    assert appStoreProvider != null;
    this.appStoreProvider = appStoreProvider;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
    assert faqDataStoreProvider != null;
    this.faqDataStoreProvider = faqDataStoreProvider;
    assert tutorialStoreProvider != null;
    this.tutorialStoreProvider = tutorialStoreProvider;
    assert layoutStoreProvider != null;
    this.layoutStoreProvider = layoutStoreProvider;
    assert offlineAppStoreProvider != null;
    this.offlineAppStoreProvider = offlineAppStoreProvider;
    assert messageStoreProvider != null;
    this.messageStoreProvider = messageStoreProvider;
    assert tocDataStoreProvider != null;
    this.tocDataStoreProvider = tocDataStoreProvider;
    assert logEventStoreProvider != null;
    this.logEventStoreProvider = logEventStoreProvider;
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert loggingApiListenerProvider != null;
    this.loggingApiListenerProvider = loggingApiListenerProvider;
    assert environmentApiListenerProvider != null;
    this.environmentApiListenerProvider = environmentApiListenerProvider;
    assert eventApiListenerProvider != null;
    this.eventApiListenerProvider = eventApiListenerProvider;
    assert appApiListenerProvider != null;
    this.appApiListenerProvider = appApiListenerProvider;
    assert tariffApiListenerProvider != null;
    this.tariffApiListenerProvider = tariffApiListenerProvider;
    assert environmentNotificationActorProvider != null;
    this.environmentNotificationActorProvider = environmentNotificationActorProvider;
    assert appNotificationActorProvider != null;
    this.appNotificationActorProvider = appNotificationActorProvider;
    assert onboardingNotificationActorProvider != null;
    this.onboardingNotificationActorProvider = onboardingNotificationActorProvider;
    assert promotionNotificationActorProvider != null;
    this.promotionNotificationActorProvider = promotionNotificationActorProvider;
    assert eventActorProvider != null;
    this.eventActorProvider = eventActorProvider;
    assert messagesApiListenerProvider != null;
    this.messagesApiListenerProvider = messagesApiListenerProvider;
    assert packageManagerActorProvider != null;
    this.packageManagerActorProvider = packageManagerActorProvider;
    assert userPresenceActorProvider != null;
    this.userPresenceActorProvider = userPresenceActorProvider;
    assert vpnPermissionActorProvider != null;
    this.vpnPermissionActorProvider = vpnPermissionActorProvider;
    assert facebookSdkInitializeActorProvider != null;
    this.facebookSdkInitializeActorProvider = facebookSdkInitializeActorProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged and in the same order to the constructor.
   * It does no caching, so each call builds a separate injector around the same providers.
   */
  public static MembersInjector<AppDataApplication> create(
      Provider<UiBus> busProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<NavigationStore> storeProvider,
      Provider<ActivationStore> activationStoreProvider,
      Provider<TariffStore> tariffStoreProvider,
      Provider<AppStore> appStoreProvider,
      Provider<EnvironmentStore> environmentStoreProvider,
      Provider<FaqDataStore> faqDataStoreProvider,
      Provider<TutorialStore> tutorialStoreProvider,
      Provider<LayoutStore> layoutStoreProvider,
      Provider<OfflineAppStore> offlineAppStoreProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<TocDataStore> tocDataStoreProvider,
      Provider<LogEventStore> logEventStoreProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<LoggingApiListener> loggingApiListenerProvider,
      Provider<EnvironmentApiListener> environmentApiListenerProvider,
      Provider<EventApiListener> eventApiListenerProvider,
      Provider<AppApiListener> appApiListenerProvider,
      Provider<TariffApiListener> tariffApiListenerProvider,
      Provider<EnvironmentNotificationActor> environmentNotificationActorProvider,
      Provider<AppNotificationActor> appNotificationActorProvider,
      Provider<OnboardingNotificationActor> onboardingNotificationActorProvider,
      Provider<PromotionNotificationActor> promotionNotificationActorProvider,
      Provider<EventActor> eventActorProvider,
      Provider<MessagesApiListener> messagesApiListenerProvider,
      Provider<PackageManagerActor> packageManagerActorProvider,
      Provider<UserPresenceActor> userPresenceActorProvider,
      Provider<VpnPermissionActor> vpnPermissionActorProvider,
      Provider<FacebookSdkInitializeActor> facebookSdkInitializeActorProvider) {  
    // The arguments pass straight through, so the constructor's asserts are the only null checks
    // on this path.
    return new AppDataApplication_MembersInjector(
        busProvider, 
        dispatcherProvider, 
        storeProvider, 
        activationStoreProvider, 
        tariffStoreProvider, 
        appStoreProvider, 
        environmentStoreProvider, 
        faqDataStoreProvider, 
        tutorialStoreProvider, 
        layoutStoreProvider, 
        offlineAppStoreProvider, 
        messageStoreProvider, 
        tocDataStoreProvider, 
        logEventStoreProvider, 
        eventStoreProvider, 
        loggingApiListenerProvider, 
        environmentApiListenerProvider, 
        eventApiListenerProvider, 
        appApiListenerProvider, 
        tariffApiListenerProvider, 
        environmentNotificationActorProvider, 
        appNotificationActorProvider, 
        onboardingNotificationActorProvider, 
        promotionNotificationActorProvider, 
        eventActorProvider, 
        messagesApiListenerProvider, 
        packageManagerActorProvider, 
        userPresenceActorProvider, 
        vpnPermissionActorProvider, 
        facebookSdkInitializeActorProvider);
  }

  /**
   * Fills every injected field of the given instance. A null instance is rejected before any
   * provider is touched.
   */
  @Override
  public void injectMembers(AppDataApplication instance) {
    // The explicit check makes the exception message name the cause, instead of failing with a
    // bare NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field per injection, so whether a field receives a shared object or
    // a fresh one is decided by the provider's binding, not here. If any get() throws, the fields
    // assigned above it keep their new values and those below it keep whatever they held before.
    instance.bus = busProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.store = storeProvider.get();
    // The store fields are set from the store providers exactly as written below. The pairing
    // is fixed by type, so changing a field's type means changing its provider here and in the
    // matching static method.
    instance.activationStore = activationStoreProvider.get();
    instance.tariffStore = tariffStoreProvider.get();
    instance.appStore = appStoreProvider.get();
    instance.environmentStore = environmentStoreProvider.get();
    instance.faqDataStore = faqDataStoreProvider.get();
    instance.tutorialStore = tutorialStoreProvider.get();
    instance.layoutStore = layoutStoreProvider.get();
    instance.offlineAppStore = offlineAppStoreProvider.get();
    instance.messageStore = messageStoreProvider.get();
    instance.tocDataStore = tocDataStoreProvider.get();
    instance.logEventStore = logEventStoreProvider.get();
    instance.eventStore = eventStoreProvider.get();
    // Listener fields come next. Nothing checks the returned value, so a provider that returns
    // null leaves its field null.
    instance.loggingApiListener = loggingApiListenerProvider.get();
    instance.environmentApiListener = environmentApiListenerProvider.get();
    instance.eventApiListener = eventApiListenerProvider.get();
    instance.appApiListener = appApiListenerProvider.get();
    instance.tariffApiListener = tariffApiListenerProvider.get();
    // Actor fields follow, with the messagesApiListener assignment sitting among them at the
    // position where its provider was declared.
    instance.environmentNotificationActor = environmentNotificationActorProvider.get();
    instance.appNotificationActor = appNotificationActorProvider.get();
    instance.onboardingNotificationActor = onboardingNotificationActorProvider.get();
    instance.promotionNotificationActor = promotionNotificationActorProvider.get();
    instance.eventActor = eventActorProvider.get();
    instance.messagesApiListener = messagesApiListenerProvider.get();
    instance.packageManagerActor = packageManagerActorProvider.get();
    instance.userPresenceActor = userPresenceActorProvider.get();
    instance.vpnPermissionActor = vpnPermissionActorProvider.get();
    // Last assignment. By now all thirty fields have been replaced, overwriting any earlier
    // values, including ones set by a static inject method.
    instance.facebookSdkInitializeActor = facebookSdkInitializeActorProvider.get();
  }

  /**
   * Static single-field injectors mirror the assignments in injectMembers for callers that set one
   * field at a time. None checks for a null instance: Java evaluates the provider's get() first
   * and only then throws NullPointerException at the field write, so the provider still runs.
   */
  public static void injectBus(AppDataApplication instance, Provider<UiBus> busProvider) {
    instance.bus = busProvider.get();
  }

  /**
   * Same pattern as injectBus, applied to the dispatcher field: one get() call, with the result
   * stored without a null check.
   */
  public static void injectDispatcher(
      AppDataApplication instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }

  /**
   * Writes the NavigationStore into store, matching the storeProvider pairing in injectMembers.
   */
  public static void injectStore(
      AppDataApplication instance, Provider<NavigationStore> storeProvider) {
    instance.store = storeProvider.get();
  }

  /**
   * injectS1 and injectS3 through injectS13 each write one store field, and their names carry no
   * type, so the parameter type is the only guide. S1 sets activationStore, S3 tariffStore, S4
   * appStore, and so on in field order through S13, which sets eventStore.
   */
  public static void injectS1(
      AppDataApplication instance, Provider<ActivationStore> activationStoreProvider) {
    instance.activationStore = activationStoreProvider.get();
  }

  public static void injectS3(
      AppDataApplication instance, Provider<TariffStore> tariffStoreProvider) {
    instance.tariffStore = tariffStoreProvider.get();
  }

  public static void injectS4(
      AppDataApplication instance, Provider<AppStore> appStoreProvider) {
    instance.appStore = appStoreProvider.get();
  }

  public static void injectS5(
      AppDataApplication instance, Provider<EnvironmentStore> environmentStoreProvider) {
    instance.environmentStore = environmentStoreProvider.get();
  }

  public static void injectS6(
      AppDataApplication instance, Provider<FaqDataStore> faqDataStoreProvider) {
    instance.faqDataStore = faqDataStoreProvider.get();
  }

  public static void injectS7(
      AppDataApplication instance, Provider<TutorialStore> tutorialStoreProvider) {
    instance.tutorialStore = tutorialStoreProvider.get();
  }

  public static void injectS8(
      AppDataApplication instance, Provider<LayoutStore> layoutStoreProvider) {
    instance.layoutStore = layoutStoreProvider.get();
  }

  public static void injectS9(
      AppDataApplication instance, Provider<OfflineAppStore> offlineAppStoreProvider) {
    instance.offlineAppStore = offlineAppStoreProvider.get();
  }

  public static void injectS10(
      AppDataApplication instance, Provider<MessageStore> messageStoreProvider) {
    instance.messageStore = messageStoreProvider.get();
  }

  public static void injectS11(
      AppDataApplication instance, Provider<TocDataStore> tocDataStoreProvider) {
    instance.tocDataStore = tocDataStoreProvider.get();
  }

  public static void injectS12(
      AppDataApplication instance, Provider<LogEventStore> logEventStoreProvider) {
    instance.logEventStore = logEventStoreProvider.get();
  }

  public static void injectS13(
      AppDataApplication instance, Provider<EventStore> eventStoreProvider) {
    instance.eventStore = eventStoreProvider.get();
  }

  /**
   * The remaining static methods are named after the field they set, from loggingApiListener
   * through facebookSdkInitializeActor.
   */
  public static void injectLoggingApiListener(
      AppDataApplication instance, Provider<LoggingApiListener> loggingApiListenerProvider) {
    instance.loggingApiListener = loggingApiListenerProvider.get();
  }

  public static void injectEnvironmentApiListener(
      AppDataApplication instance,
      Provider<EnvironmentApiListener> environmentApiListenerProvider) {
    instance.environmentApiListener = environmentApiListenerProvider.get();
  }

  public static void injectEventApiListener(
      AppDataApplication instance, Provider<EventApiListener> eventApiListenerProvider) {
    instance.eventApiListener = eventApiListenerProvider.get();
  }

  public static void injectAppApiListener(
      AppDataApplication instance, Provider<AppApiListener> appApiListenerProvider) {
    instance.appApiListener = appApiListenerProvider.get();
  }

  public static void injectTariffApiListener(
      AppDataApplication instance, Provider<TariffApiListener> tariffApiListenerProvider) {
    instance.tariffApiListener = tariffApiListenerProvider.get();
  }

  public static void injectEnvironmentNotificationActor(
      AppDataApplication instance,
      Provider<EnvironmentNotificationActor> environmentNotificationActorProvider) {
    instance.environmentNotificationActor = environmentNotificationActorProvider.get();
  }

  public static void injectAppNotificationActor(
      AppDataApplication instance, Provider<AppNotificationActor> appNotificationActorProvider) {
    instance.appNotificationActor = appNotificationActorProvider.get();
  }

  public static void injectOnboardingNotificationActor(
      AppDataApplication instance,
      Provider<OnboardingNotificationActor> onboardingNotificationActorProvider) {
    instance.onboardingNotificationActor = onboardingNotificationActorProvider.get();
  }

  public static void injectPromotionNotificationActor(
      AppDataApplication instance,
      Provider<PromotionNotificationActor> promotionNotificationActorProvider) {
    instance.promotionNotificationActor = promotionNotificationActorProvider.get();
  }

  public static void injectEventActor(
      AppDataApplication instance, Provider<EventActor> eventActorProvider) {
    instance.eventActor = eventActorProvider.get();
  }

  public static void injectMessagesApiListener(
      AppDataApplication instance, Provider<MessagesApiListener> messagesApiListenerProvider) {
    instance.messagesApiListener = messagesApiListenerProvider.get();
  }

  public static void injectPackageManagerActor(
      AppDataApplication instance, Provider<PackageManagerActor> packageManagerActorProvider) {
    instance.packageManagerActor = packageManagerActorProvider.get();
  }

  public static void injectUserPresenceActor(
      AppDataApplication instance, Provider<UserPresenceActor> userPresenceActorProvider) {
    instance.userPresenceActor = userPresenceActorProvider.get();
  }

  public static void injectVpnPermissionActor(
      AppDataApplication instance, Provider<VpnPermissionActor> vpnPermissionActorProvider) {
    instance.vpnPermissionActor = vpnPermissionActorProvider.get();
  }

  /**
   * Sets the last field that injectMembers writes. Calling it after injectMembers replaces the
   * value with a new get() result.
   */
  public static void injectFacebookSdkInitializeActor(
      AppDataApplication instance,
      Provider<FacebookSdkInitializeActor> facebookSdkInitializeActorProvider) {
    instance.facebookSdkInitializeActor = facebookSdkInitializeActorProvider.get();
  }
}
