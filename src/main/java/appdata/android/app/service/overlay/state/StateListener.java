/*
 * Callback that is handed the new enum value whenever a watched state changes.
 */
package appdata.android.app.service.overlay.state;

public interface StateListener<T extends Enum> {

    public void changedTo(T state);
}
