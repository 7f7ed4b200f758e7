/*
 * Like a centred fixed target, except that the point sits at the middle of one of allPos
 * equal-width slices of the view, with pos counted from 1.
 */
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

/**
 * A fixed target centred on one of several equal horizontal parts of a view
 */
public class PartialViewPositionTarget implements Target {

    private final Point point;
    private int radius;


    public PartialViewPositionTarget(View view, int pos, int allPos) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Slice centre example: width 300, allPos 3, pos 2 gives (3*300)/6=150, the middle of the
        // second third; allPos of zero throws ArithmeticException.
        int x = location[0] + ((((pos-1)*2 + 1) * view.getWidth()) / (allPos * 2));
        int y = location[1] + view.getHeight() / 2;
        point = new Point(x, y);

        // Radius comes from the whole view's measured size, not from the slice.
        radius = 200;
        if (view.getMeasuredHeight() > view.getMeasuredWidth()) {
            final int r = view.getMeasuredHeight() / 2;
            radius = r;
        }
        else {
            final int r = view.getMeasuredWidth() / 2;
            radius = r;
        }

        radius += 10;
    }

    @Override
    public Point getPoint() {
        return point;
    }

    @Override
    public int getRadius() {
        return radius;
    }
}
