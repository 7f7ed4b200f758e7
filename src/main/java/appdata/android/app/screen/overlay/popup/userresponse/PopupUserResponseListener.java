package appdata.android.app.screen.overlay.popup.userresponse;

import appdata.android.app.service.overlay.userresponse.UserResponseListener;

/*
 * Usage: The user responds to something, and a new PopupUserResponse is created to express this user's response.
 */
public interface PopupUserResponseListener extends UserResponseListener<PopupUserResponse> {

	/**
	 * Narrows report to popup responses. Each call carries one response with its own Type.
	 */
	public void report(PopupUserResponse userResponse);
	
}
