/*
 * Listener type for overlay state changes, bound to the overlay's state kinds.
 */
package appdata.android.app.service.overlay.wrapper.state;

import appdata.android.app.service.overlay.state.StateListener;

public interface OverlayStateListener extends StateListener<OverlayState.Type> {

}
