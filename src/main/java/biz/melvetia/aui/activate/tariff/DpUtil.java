/*
 * Converts dp to whole pixels, truncating: at densityDpi 240, 9 dp gives 13.5, which becomes 13.
 */
package biz.melvetia.aui.activate.tariff;

import android.util.DisplayMetrics;

public class DpUtil {
    public static int dpToPx(DisplayMetrics displayMetrics, float dp) {
        float px = dp * ((float)displayMetrics.densityDpi/DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

}
