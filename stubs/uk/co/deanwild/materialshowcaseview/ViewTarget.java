// Stand-in for MaterialShowcaseView (not served by any registry): a target following a view.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /** The view's centre in its window, read at each call. */
    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    /** Half the larger measured side plus 10. */
    @Override
    public int getRadius() {
        return Math.max(view.getMeasuredWidth(), view.getMeasuredHeight()) / 2 + 10;
    }
}
