/*
 * Maps a state Type to a new state object and gives each state only the collaborators it needs:
 * the bus to TO_HIDE, the context and overlay to TO_SHOW, and nothing to HIDE or SHOW.
 */
package appdata.android.app.activity.overlay.state;

import android.content.Context;

import appdata.android.app.UiBus;
import appdata.android.app.service.overlay.wrapper.Overlay;

public class OverlayActivityStateFactory {
  private final UiBus bus;
  private final Overlay overlay;
  private final Context context;

  public OverlayActivityStateFactory(UiBus bus, Overlay overlay, Context context) {

    this.bus = bus;
    this.overlay = overlay;
    this.context = context;
  }

  public OverlayActivityState getState(OverlayActivityState.Type type) {
    OverlayActivityState state;
    // Every call returns a fresh instance. A null type throws NullPointerException from the switch
    // before any case runs.
    switch (type) {
      case HIDE:
        state = new OverlayActivityStateHide();
        break;

      case TO_HIDE:
        state = new OverlayActivityStateToHide(bus);
        break;

      case TO_SHOW:
        state = new OverlayActivityStateToShow(context, overlay);
        break;

      case SHOW:
        state = new OverlayActivityStateShow();
        break;

      default:
        state = new OverlayActivityStateHide();
        break;
    }

    return state;
  }
}
