/*
 * Dagger MembersInjector for OverlayService. It holds one Provider per injected field, and
 * injectMembers assigns every field from its provider's get(). The static injectX methods set a
 * single field each. Instances are obtained through create, and the fields are package-private so
 * this same-package class can write them directly.
 */
package appdata.android.app.service.overlay;

import android.os.Messenger;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.Overlay;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayService_MembersInjector implements MembersInjector<OverlayService> {
  private final Provider<Messenger> messengerProvider;
  private final Provider<Overlay> overlayProvider;
  private final Provider<OverlayStateFactory> overlayStateFactoryProvider;
  private final Provider<OverlayServiceMessenger> overlayServiceMessengerProvider;
  private final Provider<UiBus> busProvider;
  private final Provider<OverlayAppMap> overlayAppMapProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;

  public OverlayService_MembersInjector(
      Provider<Messenger> messengerProvider,
      Provider<Overlay> overlayProvider,
      Provider<OverlayStateFactory> overlayStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<UiBus> busProvider,
      Provider<OverlayAppMap> overlayAppMapProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later at get.
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert overlayStateFactoryProvider != null;
    this.overlayStateFactoryProvider = overlayStateFactoryProvider;
    assert overlayServiceMessengerProvider != null;
    this.overlayServiceMessengerProvider = overlayServiceMessengerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert overlayAppMapProvider != null;
    this.overlayAppMapProvider = overlayAppMapProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert logEventFactoryProvider != null;
    this.logEventFactoryProvider = logEventFactoryProvider;
  }

  /**
   * Arguments are positional, in the constructor's order, which differs from the field order in
   * OverlayService; swapping two providers of different types will not compile, but callers must
   * still follow this order.
   */
  public static MembersInjector<OverlayService> create(
      Provider<Messenger> messengerProvider,
      Provider<Overlay> overlayProvider,
      Provider<OverlayStateFactory> overlayStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<UiBus> busProvider,
      Provider<OverlayAppMap> overlayAppMapProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {
    return new OverlayService_MembersInjector(
        messengerProvider,
        overlayProvider,
        overlayStateFactoryProvider,
        overlayServiceMessengerProvider,
        busProvider,
        overlayAppMapProvider,
        dispatcherProvider,
        logEventFactoryProvider);
  }

  @Override
  public void injectMembers(OverlayService instance) {
    // Rejects a null instance before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again; whether the same object comes back depends on the
    // provider's scope.
    instance.messenger = messengerProvider.get();
    instance.overlay = overlayProvider.get();
    instance.overlayStateFactory = overlayStateFactoryProvider.get();
    instance.overlayServiceMessenger = overlayServiceMessengerProvider.get();
    instance.bus = busProvider.get();
    instance.overlayAppMap = overlayAppMapProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.logEventFactory = logEventFactoryProvider.get();
  }

  /**
   * Calls its provider once and overwrites only that one field, leaving the others untouched.
   */
  public static void injectMessenger(
      OverlayService instance, Provider<Messenger> messengerProvider) {
    instance.messenger = messengerProvider.get();
  }

  public static void injectOverlay(
      OverlayService instance, Provider<Overlay> overlayProvider) {
    instance.overlay = overlayProvider.get();
  }

  public static void injectOverlayStateFactory(
      OverlayService instance, Provider<OverlayStateFactory> overlayStateFactoryProvider) {
    instance.overlayStateFactory = overlayStateFactoryProvider.get();
  }

  public static void injectOverlayServiceMessenger(
      OverlayService instance,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider) {
    instance.overlayServiceMessenger = overlayServiceMessengerProvider.get();
  }

  public static void injectBus(OverlayService instance, Provider<UiBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectOverlayAppMap(
      OverlayService instance, Provider<OverlayAppMap> overlayAppMapProvider) {
    instance.overlayAppMap = overlayAppMapProvider.get();
  }

  public static void injectDispatcher(
      OverlayService instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectLogEventFactory(
      OverlayService instance, Provider<LogEventFactory> logEventFactoryProvider) {
    instance.logEventFactory = logEventFactoryProvider.get();
  }
}
