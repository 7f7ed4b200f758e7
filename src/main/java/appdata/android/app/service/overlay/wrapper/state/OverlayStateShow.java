/*
 * Show state for the overlay. On entry it first hides the popup and the offline-mode screen if
 * either is showing, and then asks the overlay activity to move to its to-show state. The part
 * states and their factories all come from the shared overlay object.
 */
package appdata.android.app.service.overlay.wrapper.state;

import android.content.Context;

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

public class OverlayStateShow implements OverlayState{

    private final Overlay overlay;
    private final Context context;

    public OverlayStateShow(Overlay overlay, Context context){

        this.overlay = overlay;
        this.context = context;
    }

    @Override
    public void onEnterState() {

        Popup popup = overlay.getPopup();
        PopupStateFactory popupStateFactory = overlay.getPopupStateFactory();
        // The popup and offline screen get the same checks as in the hide state, so after entering
        // show neither of them is left in its show state.
        if(popup.observe().equals(PopupState.Type.SHOW)){

            popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
        }

        OfflineMode offlineMode = overlay.getOfflineMode();
        OfflineModeStateFactory offlineModeStateFactory = overlay.getOfflineModeStateFactory();
        if(offlineMode.observe().equals(OfflineModeState.Type.SHOW)){

            offlineMode.changeStateTo(offlineModeStateFactory.getState(OfflineModeState.Type.HIDE));
        }

        OverlayActivityStateWrapper overlayActivity = overlay.getOverlayActivity();
        OverlayActivityStateFactory overlayActivityStateFactory = overlay.getOverlayActivityStateFactory();
        // Unlike the hide state, this step has no check on the activity's current state, so
        // to-show is requested on every entry, even when the activity already shows.
        overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_SHOW));
    }

    @Override
    public Type observe() {
        return Type.SHOW;
    }
}
