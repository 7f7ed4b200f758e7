/*
 * Passive hidden state: entering it does nothing, and observe reports HIDE.
 */
package appdata.android.app.activity.overlay.state;

public class OverlayActivityStateHide implements OverlayActivityState {

  @Override
  public void onEnterState() {
  }

  @Override
  public Type observe() {
    return Type.HIDE;
  }
}
