/*
 * Dagger factory that builds a new Overlay each time get is called, taking every constructor
 * argument from its own Provider at that moment. The ten providers are held in the order of the
 * Overlay constructor's parameters, and create is a static shortcut to the constructor. Nothing is
 * cached, so two get calls give two Overlay instances. Each instance registers its own listener on
 * the messenger it receives, and OverlayServiceMessenger keeps only the last listener set. If the
 * provider hands out a shared messenger, the Overlay built last receives the activity state
 * reports.
 */
package appdata.android.app.service.overlay.wrapper;

import android.content.Context;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;

import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Overlay_Factory implements Factory<Overlay> {
  /**
   * Each provider supplies one Overlay constructor argument; it is queried again on every get,
   * never stored as a value.
   */
  private final Provider<Popup> popupProvider;
  private final Provider<PopupStateFactory> popupStateFactoryProvider;
  private final Provider<OfflineMode> offlineModeProvider;
  private final Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider;
  private final Provider<OverlayServiceMessenger> overlayServiceMessengerProvider;
  private final Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider;
  private final Provider<UiBus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;

  public Overlay_Factory(Provider<Popup> popupProvider,
      Provider<PopupStateFactory> popupStateFactoryProvider,
      Provider<OfflineMode> offlineModeProvider,
      Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider,
      Provider<UiBus> busProvider,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {  
    // Java asserts run only when assertions are enabled. Otherwise a null provider passes here and
    // surfaces later as a NullPointerException in get.
    assert popupProvider != null;
    this.popupProvider = popupProvider;
    assert popupStateFactoryProvider != null;
    this.popupStateFactoryProvider = popupStateFactoryProvider;
    assert offlineModeProvider != null;
    this.offlineModeProvider = offlineModeProvider;
    assert offlineModeStateFactoryProvider != null;
    this.offlineModeStateFactoryProvider = offlineModeStateFactoryProvider;
    assert overlayServiceMessengerProvider != null;
    this.overlayServiceMessengerProvider = overlayServiceMessengerProvider;
    assert overlayActivityStateWrapperProvider != null;
    this.overlayActivityStateWrapperProvider = overlayActivityStateWrapperProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert logEventFactoryProvider != null;
    this.logEventFactoryProvider = logEventFactoryProvider;
  }

  /**
   * Providers are queried in parameter order on each call. A provider that throws stops the build
   * before Overlay's constructor runs, so no listeners are registered.
   */
  @Override public Overlay get() {  
    return new Overlay(
        popupProvider.get(), 
        popupStateFactoryProvider.get(), 
        offlineModeProvider.get(), 
        offlineModeStateFactoryProvider.get(), 
        overlayServiceMessengerProvider.get(), 
        overlayActivityStateWrapperProvider.get(), 
        busProvider.get(), 
        contextProvider.get(), 
        dispatcherProvider.get(), 
        logEventFactoryProvider.get());
  }

  /**
   * Same as the constructor; it gives callers a static method that returns the Factory interface
   * type.
   */
  public static Factory<Overlay> create(Provider<Popup> popupProvider,
      Provider<PopupStateFactory> popupStateFactoryProvider,
      Provider<OfflineMode> offlineModeProvider,
      Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider,
      Provider<UiBus> busProvider,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {  
    return new Overlay_Factory(popupProvider, popupStateFactoryProvider, offlineModeProvider, offlineModeStateFactoryProvider, overlayServiceMessengerProvider, overlayActivityStateWrapperProvider, busProvider, contextProvider, dispatcherProvider, logEventFactoryProvider);
  }
}
