// Stand-in for MaterialShowcaseView (not served by any registry): what a showcase marks.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Point;

public interface Target {
    /** Centre in window coordinates. */
    Point getPoint();

    int getRadius();
}
