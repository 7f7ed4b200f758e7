/*
 * Hide state for the overlay. On entry it looks at the overlay's three parts (popup, offline-mode
 * screen and overlay activity) and moves each one out of view, using the state factory the overlay
 * supplies for that part. A part is changed only when its current state calls for it, so entering
 * hide twice does not request the same transitions again.
 */
package appdata.android.app.service.overlay.wrapper.state;

import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityState;
import appdata.android.app.activity.overlay.state.OverlayActivityStateFactory;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.service.overlay.wrapper.Overlay;

public class OverlayStateHide implements OverlayState{

    private final Overlay overlay;
    private final UiBus bus;

    public OverlayStateHide(Overlay overlay, UiBus bus){

        this.overlay = overlay;
        this.bus = bus;
    }

    @Override
    public void onEnterState() {

        Popup popup = overlay.getPopup();
        PopupStateFactory popupStateFactory = overlay.getPopupStateFactory();
        // Only a popup that currently reports show is switched to hide; a popup in any other state
        // is left alone.
        if(popup.observe().equals(PopupState.Type.SHOW)){

            popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
        }

        OfflineMode offlineMode = overlay.getOfflineMode();
        OfflineModeStateFactory offlineModeStateFactory = overlay.getOfflineModeStateFactory();
        // The offline-mode screen follows the same rule: it is hidden only if it currently reports
        // show.
        if(offlineMode.observe().equals(OfflineModeState.Type.SHOW)){

            offlineMode.changeStateTo(offlineModeStateFactory.getState(OfflineModeState.Type.HIDE));
        }

        OverlayActivityStateWrapper overlayActivity = overlay.getOverlayActivity();
        OverlayActivityStateFactory overlayActivityStateFactory = overlay.getOverlayActivityStateFactory();
        // The activity is sent to its to-hide state whenever it does not already report hide, so
        // any other current state triggers the change.
        if(!overlayActivity.observe().equals(OverlayActivityState.Type.HIDE)){

            overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_HIDE));
        }
    }

    @Override
    public Type observe() {
        return Type.HIDE;
    }
}
