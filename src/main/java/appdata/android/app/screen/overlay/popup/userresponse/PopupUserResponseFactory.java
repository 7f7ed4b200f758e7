/*
 * Wraps a PopupUserResponse.Type in a new PopupUserResponseImpl. CLICKED and CLOSING_AREA_REACHED
 * map to themselves, while NONE and any other value map to NONE.
 */
package appdata.android.app.screen.overlay.popup.userresponse;

public class PopupUserResponseFactory {

	public PopupUserResponse getUserResponse(PopupUserResponse.Type type) {
        PopupUserResponseImpl userResponse;
		// A null type throws NullPointerException here instead of falling to the default branch.
		switch(type) {
	        
			case CLICKED:
				userResponse = new PopupUserResponseImpl(PopupUserResponse.Type.CLICKED);
	    		break;
	    		
	    	case CLOSING_AREA_REACHED:
	    		userResponse = new PopupUserResponseImpl(PopupUserResponse.Type.CLOSING_AREA_REACHED);
	    		break;
	        
	        case NONE:
	    	default:
	    		userResponse = new PopupUserResponseImpl(PopupUserResponse.Type.NONE);
	    		break;
        
		}
		
		return userResponse;
	}
	
}
