/*
 * Transition state toward hidden: entering it posts an OverlayActivity.ForceDestroy event on the
 * bus, and observe reports TO_HIDE.
 */
package appdata.android.app.activity.overlay.state;

import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.OverlayActivity;

public class OverlayActivityStateToHide implements OverlayActivityState {
  private final UiBus bus;

  public OverlayActivityStateToHide(UiBus bus) {
    this.bus = bus;
  }

  @Override
  public void onEnterState() {
    // Posts on each entry, so entering this state twice posts two events.
    bus.post(new OverlayActivity.ForceDestroy());
  }

  @Override
  public Type observe() {
    return Type.TO_HIDE;
  }
}
