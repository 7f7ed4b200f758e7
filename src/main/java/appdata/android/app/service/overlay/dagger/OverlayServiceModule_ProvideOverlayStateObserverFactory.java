/*
 * Supplies the Overlay by resolving ten dependencies from their providers and passing them, in
 * parameter order, to OverlayServiceModule.provideOverlayStateObserver. The component wraps it in
 * a ScopedProvider, so in practice get() runs once per component and its Overlay is shared with
 * OverlayStateFactory and OverlayService. Most inputs are themselves scoped providers, which means
 * this call can cascade: asking for the Overlay may first build Popup, OfflineMode, their state
 * factories and the messenger.
 */
package appdata.android.app.service.overlay.dagger;

import android.content.Context;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.Overlay;

import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvideOverlayStateObserverFactory
    implements Factory<Overlay> {
  private final OverlayServiceModule module;
  /**
   * Scoped provider from the component; its Popup is the same object PopupStateFactory wraps.
   */
  private final Provider<Popup> popupProvider;
  /**
   * Its PopupStateFactory is built on the Popup from popupProvider, so both arguments to the
   * module refer to one Popup.
   */
  private final Provider<PopupStateFactory> popupStateFactoryProvider;
  /**
   * Shared with offlineModeStateFactoryProvider in the same way as the popup pair above.
   */
  private final Provider<OfflineMode> offlineModeProvider;
  private final Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider;
  /**
   * The same scoped provider also backs the Messenger, so the Overlay and the service's Messenger
   * share one OverlayServiceMessenger.
   */
  private final Provider<OverlayServiceMessenger> overlayServiceMessengerProvider;
  /**
   * Comes from a factory with no inputs; each get() may make a new wrapper, but this factory
   * itself only runs once under scoping.
   */
  private final Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider;
  private final Provider<UiBus> busProvider;
  /**
   * The remaining four providers read the ApplicationComponent on each get() and reject a null
   * result there.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<LogEventFactory> logEventFactoryProvider;

  /**
   * Only stores the eleven references; nothing is built until get(), so creating the component
   * does not construct any overlay objects.
   */
  public OverlayServiceModule_ProvideOverlayStateObserverFactory(
      OverlayServiceModule module,
      Provider<Popup> popupProvider,
      Provider<PopupStateFactory> popupStateFactoryProvider,
      Provider<OfflineMode> offlineModeProvider,
      Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider,
      Provider<UiBus> busProvider,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {
    // These asserts are active only with JVM assertions enabled; without them a null provider is
    // stored and fails with a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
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
   * Arguments are evaluated left to right, so Popup is built before PopupStateFactory needs it,
   * and OfflineMode before its state factory; if any provider throws, the Overlay is not created
   * and the later providers are not asked.
   */
  @Override
  public Overlay get() {
    // A null from the module method becomes a NullPointerException with this message, not a null
    // Overlay handed to the service.
    return Preconditions.checkNotNull(
        module.provideOverlayStateObserver(
            popupProvider.get(),
            popupStateFactoryProvider.get(),
            offlineModeProvider.get(),
            offlineModeStateFactoryProvider.get(),
            overlayServiceMessengerProvider.get(),
            overlayActivityStateWrapperProvider.get(),
            busProvider.get(),
            contextProvider.get(),
            dispatcherProvider.get(),
            logEventFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter order must match the constructor's, because several adjacent parameters would
   * still compile if two providers of the same type were swapped.
   */
  public static Factory<Overlay> create(
      OverlayServiceModule module,
      Provider<Popup> popupProvider,
      Provider<PopupStateFactory> popupStateFactoryProvider,
      Provider<OfflineMode> offlineModeProvider,
      Provider<OfflineModeStateFactory> offlineModeStateFactoryProvider,
      Provider<OverlayServiceMessenger> overlayServiceMessengerProvider,
      Provider<OverlayActivityStateWrapper> overlayActivityStateWrapperProvider,
      Provider<UiBus> busProvider,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<LogEventFactory> logEventFactoryProvider) {
    return new OverlayServiceModule_ProvideOverlayStateObserverFactory(
        module,
        popupProvider,
        popupStateFactoryProvider,
        offlineModeProvider,
        offlineModeStateFactoryProvider,
        overlayServiceMessengerProvider,
        overlayActivityStateWrapperProvider,
        busProvider,
        contextProvider,
        dispatcherProvider,
        logEventFactoryProvider);
  }
}
