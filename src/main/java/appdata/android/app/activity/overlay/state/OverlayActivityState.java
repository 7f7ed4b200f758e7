/*
 * Describes the overlay activity's states as State objects typed by Type, whose four values carry
 * fixed integer codes 0 to 3.
 */
package appdata.android.app.activity.overlay.state;

import appdata.android.app.service.overlay.state.State;

public interface OverlayActivityState extends State<OverlayActivityState.Type> {
  enum Type {
    HIDE(0),
    TO_HIDE(1),
    TO_SHOW(2),
    SHOW(3);

    private final int status;
    Type(int status) {
      this.status = status;
    }

    public int getStatus() {
      return status;
    }

    /**
     * Inverse of getStatus for codes 0 to 3. Any other code, such as 7 or -1, falls back to HIDE.
     */
    public static Type getByInt(int input) {
      switch (input) {
        case 0:
          return HIDE;
        case 1:
          return TO_HIDE;
        case 2:
          return TO_SHOW;
        case 3:
          return SHOW;
        default:
          return HIDE;
      }
    }
  }
}
