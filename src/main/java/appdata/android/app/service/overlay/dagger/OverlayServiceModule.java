/*
 * Supplies the overlay service's objects: popup and offline-mode screens with their state
 * factories, the messenger pair, the Overlay that combines them, its state factory and an app map.
 * Every method carries ServiceScope, so within one component each object is created once and then
 * shared. Several outputs feed each other: Popup and OfflineMode go into their state factories,
 * and all of them, plus the messenger, go into Overlay, which in turn goes into
 * OverlayStateFactory.
 */
package appdata.android.app.service.overlay.dagger;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Messenger;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.OverlayService;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.Overlay;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.Provides;

@dagger.Module
public class OverlayServiceModule {

    private final OverlayService service;

    public OverlayServiceModule(OverlayService service) {
        this.service = service;
    }

    /**
     * Gets the Context from the graph, which the component takes from ApplicationComponent.
     */
    @ServiceScope
    @Provides
    public Popup providePopup(Context context) {
        return new Popup(context);
    }

    @ServiceScope
    @Provides
    public PopupStateFactory providePopupStateFactory(Popup popup) {
        return new PopupStateFactory(popup);
    }

    @ServiceScope
    @Provides
    public OfflineMode provideOfflineMode(Context context) {
        return new OfflineMode(context);
    }

    @ServiceScope
    @Provides
    public OfflineModeStateFactory provideOfflineModeStateFactory(OfflineMode offlineMode) {
        return new OfflineModeStateFactory(offlineMode);
    }

    /**
     * Wraps the scoped OverlayServiceMessenger, so the Messenger injected into the service and the
     * messenger given to Overlay refer to the same object.
     */
    @ServiceScope
    @Provides
    public Messenger provideMessenger(OverlayServiceMessenger overlayServiceMessenger) {
        return new Messenger(overlayServiceMessenger);
    }

    @ServiceScope
    @Provides
    public OverlayServiceMessenger provideOverlayServiceMessenger() {
        return new OverlayServiceMessenger();
    }

    @ServiceScope
    @Provides
    public ActivityManager provideActivityManager(Context context) {
        // getSystemService returns Object, so the cast is needed to give callers the
        // ActivityManager type.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }

    /**
     * Builds the single Overlay from the popup and offline-mode parts, their state factories, the
     * messenger and the application objects; parameters are passed to the constructor in the same
     * order they are declared here.
     */
    @ServiceScope
    @Provides
    public Overlay provideOverlayStateObserver(Popup popup, PopupStateFactory popupStateFactory,
                                               OfflineMode offlineMode, OfflineModeStateFactory offlineModeStateFactory,
                                               OverlayServiceMessenger overlayServiceMessenger, OverlayActivityStateWrapper overlayActivityStateWrapper, UiBus bus, Context context, Dispatcher dispatcher, LogEventFactory logEventFactory) {
        return new Overlay(popup, popupStateFactory, offlineMode, offlineModeStateFactory, overlayServiceMessenger, overlayActivityStateWrapper, bus, context, dispatcher, logEventFactory);
    }

    /**
     * Receives the scoped Overlay, so states made by this factory act on the same Overlay that the
     * service holds.
     */
    @ServiceScope
    @Provides
    public OverlayStateFactory provideOverlayStateFactory(UiBus bus, Overlay overlay, Context context) {
        return new OverlayStateFactory(bus, overlay, context);
    }

    @ServiceScope
    @Provides
    public OverlayAppMap provideOverlayAppMap() {
        return new OverlayAppMap();
    }
}
