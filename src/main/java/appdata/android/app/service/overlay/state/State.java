/*
 * A state that reports its enum type, with a hook Overlay calls on entering it.
 */
package appdata.android.app.service.overlay.state;

public interface State<T extends Enum> {

    T observe();
    void onEnterState();

}
