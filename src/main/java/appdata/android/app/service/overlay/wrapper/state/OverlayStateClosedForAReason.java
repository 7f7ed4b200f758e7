/*
 * A state that does nothing on entry and reports itself as closed for a reason.
 */
package appdata.android.app.service.overlay.wrapper.state;

public class OverlayStateClosedForAReason implements OverlayState{

    @Override
    public void onEnterState() {
    }

    @Override
    public Type observe() {
        return Type.CLOSED_FOR_A_REASON;
    }

}
