/*
 * Binds the generic StateListener to the overlay activity's Type values.
 */
package appdata.android.app.activity.overlay.state;

import appdata.android.app.service.overlay.state.StateListener;

public interface OverlayActivityStateListener extends StateListener<OverlayActivityState.Type>{

}
