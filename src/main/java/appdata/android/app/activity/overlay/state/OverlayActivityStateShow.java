/*
 * Passive shown state: entering it does nothing, and observe reports SHOW.
 */
package appdata.android.app.activity.overlay.state;

public class OverlayActivityStateShow implements OverlayActivityState {

  @Override
  public void onEnterState() {
  }

  @Override
  public Type observe() {
    return Type.SHOW;
  }
}
