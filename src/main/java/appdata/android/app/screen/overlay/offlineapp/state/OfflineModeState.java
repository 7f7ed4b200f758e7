package appdata.android.app.screen.overlay.offlineapp.state;

import appdata.android.app.service.overlay.state.State;

/**
 * Base interface for states for {@link State}.
 */
public interface OfflineModeState extends State<OfflineModeState.Type>{

    /**
     * The overlay is either hidden or shown; there is no third state.
     */
    enum Type{
        HIDE,
        SHOW,
    }
}
