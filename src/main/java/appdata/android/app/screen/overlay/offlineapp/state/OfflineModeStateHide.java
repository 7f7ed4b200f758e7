/*
 * A state that hides the offline-mode overlay when it is entered and reports HIDE as its type.
 */
package appdata.android.app.screen.overlay.offlineapp.state;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;

public class OfflineModeStateHide implements OfflineModeState {

    private OfflineMode offlineMode;

    public OfflineModeStateHide(OfflineMode offlineMode){
        this.offlineMode = offlineMode;
    }

    @Override
    public void onEnterState() {
        offlineMode.hideOfflineMode();
    }

    @Override
    public Type observe() {
        return Type.HIDE;
    }
}
