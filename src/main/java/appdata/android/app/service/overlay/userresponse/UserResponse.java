/*
 * A user's response, held as a value of type T and returned by get.
 */
package appdata.android.app.service.overlay.userresponse;

public interface UserResponse<T> {

    T get();

}
