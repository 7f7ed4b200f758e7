/*
 * Captures a view's centre in window coordinates and a circle radius once, when constructed, and
 * returns those same values afterwards, so later moves or resizes of the view are not reflected.
 */
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

/**
 * An target which is actually a fixed point in space
 */
public class FixedTarget implements Target {

    private final Point point;
    private int radius;


    public FixedTarget(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;
        point = new Point(x, y);

        radius = 200;
        // Radius is half the larger measured side plus 10, e.g. a 300x100 view gives 150+10=160;
        // equal sides use the width.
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
