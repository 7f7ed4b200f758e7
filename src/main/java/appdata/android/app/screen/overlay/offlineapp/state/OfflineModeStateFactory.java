/*
 * Maps a state type to a new state object bound to the shared offline mode. Any type other than
 * SHOW gets the hide state.
 */
package appdata.android.app.screen.overlay.offlineapp.state;

import appdata.android.app.screen.overlay.offlineapp.OfflineMode;

public class OfflineModeStateFactory {

    private final OfflineMode offlineMode;

    public OfflineModeStateFactory(OfflineMode offlineMode){
        this.offlineMode = offlineMode;
    }

    /**
     * Creates a new state object on each call, and a null type throws NullPointerException at the
     * switch.
     */
    public OfflineModeState getState(OfflineModeState.Type type){
        OfflineModeState state;
        switch (type){
            case SHOW:
                state = new OfflineModeStateShow(offlineMode);
                break;
            case HIDE:
                state = new OfflineModeStateHide(offlineMode);
                break;
            default:
                state = new OfflineModeStateHide(offlineMode);
                break;
        }
        return state;
    }
}
