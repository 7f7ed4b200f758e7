/*
 * Builds a fresh overlay state object for a requested kind and gives each one the collaborators it
 * uses: the show state gets the overlay and context, and the hide state gets the overlay and bus.
 * The two-argument form also stamps an optional closing reason on the kind that the new state
 * reports.
 */
package appdata.android.app.service.overlay.wrapper.state;

import android.content.Context;

import appdata.android.app.UiBus;
import appdata.android.app.service.overlay.wrapper.Overlay;

import com.google.common.base.Optional;

import javax.inject.Inject;

public class OverlayStateFactory {

    private final UiBus bus;
    private final Overlay overlay;
    private final Context context;

    @Inject
    public OverlayStateFactory(UiBus bus, Overlay overlay, Context context){

        this.bus = bus;
        this.overlay = overlay;
        this.context = context;
    }

    public OverlayState getState(OverlayState.Type type){

        switch (type){

            case SHOW:
                return new OverlayStateShow(overlay, context);
            case HIDE:
                return new OverlayStateHide(overlay, bus);
            case CLOSED_FOR_A_REASON:
                return new OverlayStateClosedForAReason();
            default:
                return new OverlayStateHide(overlay, bus);
        }
    }

    public OverlayState getState(OverlayState.Type type, Optional<OverlayState.ClosedReason> reason){

        OverlayState state = getState(type);
        // The reason is written onto the enum constant that observe returns, not onto the new
        // state object, so it replaces any reason set earlier for that kind.
        state.observe().setReason(reason);

        return state;
    }

}
