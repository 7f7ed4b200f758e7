/*
 * Listener for state changes keyed by offline-mode state types.
 */
package appdata.android.app.screen.overlay.offlineapp.state;

import appdata.android.app.service.overlay.state.StateListener;

public interface OfflineModeStateListener extends StateListener<OfflineModeState.Type>{
}
