package appdata.android.app.activity.overlay.state;

import javax.inject.Inject;

/**
 * Holds the current state of the overlay activity, starting out hidden.
 */
public class OverlayActivityStateWrapper {
  /**
   * Starts as HIDE; it becomes null only if a caller passes null.
   */
  private OverlayActivityState state;

  @Inject
  public OverlayActivityStateWrapper() {
    this.state = new OverlayActivityStateHide();
  }

  public OverlayActivityState.Type observe() {
    return this.state.observe();
  }

  /**
   * Update the state of the overlay activity and enter it.
   * @param newState is wrapped
   */
  public void changeStateTo(OverlayActivityState newState) {
    // Assigned before onEnterState, so observe() called during entry already reports the new type.
    this.state = newState;
    this.state.onEnterState();
  }

  /**
   * Replaces the state without calling its onEnterState.
   */
  public void setState(OverlayActivityState newState) {
    this.state = newState;
  }
}
