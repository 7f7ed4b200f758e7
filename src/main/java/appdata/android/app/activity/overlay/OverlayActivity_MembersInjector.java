/*
 * Fills the six @Inject fields of OverlayActivity from Dagger Providers. A component creates the
 * injector with one provider per field, then calls injectMembers on an activity to set every field
 * at once. The static inject methods set a single field each. Fields are assigned directly, which
 * works only because those fields in OverlayActivity have package access and live in this package.
 */
package appdata.android.app.activity.overlay;

import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.service.overlay.messaging.TalkToService;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayActivity_MembersInjector implements MembersInjector<OverlayActivity> {
  private final Provider<UiBus> busProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<OverlayActivityUserResponseFactory> responseFactoryProvider;

  private final Provider<TalkToService> talkToOverlayServiceProvider;

  private final Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider;

  private final Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  public OverlayActivity_MembersInjector(
      Provider<UiBus> busProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<OverlayActivityUserResponseFactory> responseFactoryProvider,
      Provider<TalkToService> talkToOverlayServiceProvider,
      Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored, and
    // the failure appears later as a NullPointerException on get.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert responseFactoryProvider != null;
    this.responseFactoryProvider = responseFactoryProvider;
    assert talkToOverlayServiceProvider != null;
    this.talkToOverlayServiceProvider = talkToOverlayServiceProvider;
    assert facebookAppEventLoggerProvider != null;
    this.facebookAppEventLoggerProvider = facebookAppEventLoggerProvider;
    assert persistenceLayerProvider != null;
    this.persistenceLayerProvider = persistenceLayerProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the arguments must come in the same
   * field order.
   */
  public static MembersInjector<OverlayActivity> create(
      Provider<UiBus> busProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<OverlayActivityUserResponseFactory> responseFactoryProvider,
      Provider<TalkToService> talkToOverlayServiceProvider,
      Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider,
      Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    return new OverlayActivity_MembersInjector(
        busProvider,
        dispatcherProvider,
        responseFactoryProvider,
        talkToOverlayServiceProvider,
        facebookAppEventLoggerProvider,
        persistenceLayerProvider);
  }

  @Override
  public void injectMembers(OverlayActivity instance) {
    // A null instance fails before any provider is asked, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection; the provider's own scoping decides whether
    // repeated injections, such as getComponent's rebuild, receive the same instances or new ones.
    instance.bus = busProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.responseFactory = responseFactoryProvider.get();
    instance.talkToOverlayService = talkToOverlayServiceProvider.get();
    instance.facebookAppEventLogger = facebookAppEventLoggerProvider.get();
    instance.persistenceLayer = persistenceLayerProvider.get();
  }

  /**
   * Sets only the bus field, leaving the other five untouched; the other static inject methods
   * below work the same way, one field each.
   */
  public static void injectBus(OverlayActivity instance, Provider<UiBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectDispatcher(
      OverlayActivity instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectResponseFactory(
      OverlayActivity instance,
      Provider<OverlayActivityUserResponseFactory> responseFactoryProvider) {
    instance.responseFactory = responseFactoryProvider.get();
  }

  public static void injectTalkToOverlayService(
      OverlayActivity instance, Provider<TalkToService> talkToOverlayServiceProvider) {
    instance.talkToOverlayService = talkToOverlayServiceProvider.get();
  }

  public static void injectFacebookAppEventLogger(
      OverlayActivity instance, Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider) {
    instance.facebookAppEventLogger = facebookAppEventLoggerProvider.get();
  }

  public static void injectPersistenceLayer(
      OverlayActivity instance, Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
    // Like the others, this does no null check on instance, so a null activity fails with a
    // NullPointerException on assignment.
    instance.persistenceLayer = persistenceLayerProvider.get();
  }
}
