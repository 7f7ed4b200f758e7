/*
 * Callback that is handed each user response of type T as it is reported.
 */
package appdata.android.app.service.overlay.userresponse;

public interface UserResponseListener<T extends UserResponse> {

    public void report(T response);

}
