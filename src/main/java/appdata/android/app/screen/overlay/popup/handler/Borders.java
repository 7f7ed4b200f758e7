/*
 * Holds the pixel limits within which the popup bubble may be dragged, and the vertical offset
 * from which it counts as over the closing area. init derives them from the views' given layout
 * sizes, while calculate uses their measured width and height, so calculate only gives useful
 * limits after the views are laid out. Both methods read the default display size.
 */
package appdata.android.app.screen.overlay.popup.handler;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import appdata.android.app.widget.OverlayImageView;

public class Borders {
    protected int dX_ContentAreaMin;
    protected int dX_ContentAreaMax;
    protected int dY_ContentAreaMin;
    protected int dY_ContentAreaMax;
    protected int dY_ClosingAreaMin;

    public void init(WindowManager wm, OverlayImageView popupBubble, OverlayImageView closingArea, int statusBarHeight) {
        final Display display = wm.getDefaultDisplay();
        final int x_Max = getXMax(display);
        final int y_Max = getYMax(display);

        this.dX_ContentAreaMin = 0;
        this.dX_ContentAreaMax = x_Max - popupBubble.getGivenLayoutWidth();

        //slightly beneath the status bar
        this.dY_ContentAreaMin = -((y_Max / 2) - statusBarHeight);
        this.dY_ContentAreaMax = (y_Max / 2) - (popupBubble.getGivenLayoutHeight() / 2);

        // With a 300-high closing area in the same example: 960 - 300 - 100 = 560, so any bubble y
        // of 560 or more counts as over the closing area.
        this.dY_ClosingAreaMin = (y_Max / 2) - closingArea.getGivenLayoutHeight() - (popupBubble.getGivenLayoutHeight() / 2);
    }

    public void calculate(WindowManager wm, OverlayImageView popupBubble, OverlayImageView closingArea, int statusBarHeight) {
        final Display display = wm.getDefaultDisplay();
        final int x_Max = getXMax(display);
        final int y_Max = getYMax(display);

        this.dX_ContentAreaMin = 0;
        // Same formulas as init, but getWidth and getHeight are 0 until a layout pass has measured
        // the views.
        this.dX_ContentAreaMax = x_Max - popupBubble.getWidth();

        //slightly beneath the status bar
        this.dY_ContentAreaMin = -((y_Max / 2) - statusBarHeight);
        this.dY_ContentAreaMax = (y_Max / 2) - (popupBubble.getHeight() / 2);

        this.dY_ClosingAreaMin = (y_Max / 2) - closingArea.getHeight() - (popupBubble.getHeight() / 2);
    }

    /**
     * Display.getSize reflects the current rotation, so the limits follow the orientation at the
     * time of the call.
     */
    private int getXMax(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private int getYMax(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Pairs each orientation with an int code that getOrientation returns.
     */
    public enum ORIENTATION {
        PORTRAIT(1),
        LANDSCAPE(2);

        private final int orientation;

        ORIENTATION(int orientation) {
            this.orientation = orientation;
        }

        public int getOrientation() {
            return this.orientation;
        }
    }
}
