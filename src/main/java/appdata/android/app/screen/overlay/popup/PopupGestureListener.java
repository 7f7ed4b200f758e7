package appdata.android.app.screen.overlay.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stateless; PopupHandler takes any handled event as a tap, so only a single tap reports true.
 */
public class PopupGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
