/*
 * A state that asks the offline mode to show its overlay when entered and reports SHOW as its
 * type.
 */
package appdata.android.app.screen.overlay.offlineapp.state;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;

public class OfflineModeStateShow implements OfflineModeState {

    private OfflineMode offlineMode;

    public OfflineModeStateShow(OfflineMode offlineMode){
        this.offlineMode = offlineMode;
    }

    @Override
    public void onEnterState() {
        offlineMode.showOfflineMode();
    }

    @Override
    public Type observe() {
        // The reported type is fixed, so a factory call with SHOW always yields a state that
        // observes SHOW.
        return OfflineModeState.Type.SHOW;
    }
}
