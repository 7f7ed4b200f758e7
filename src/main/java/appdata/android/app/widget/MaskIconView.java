/*
 * Image view prepared for masked drawing. The setup method switches the view to a software layer
 * and configures an anti-aliased paint that keeps source pixels only where the destination is
 * already drawn. The maskingPaint field holds that paint.
 */
package appdata.android.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class MaskIconView extends ImageView {

  private Paint maskingPaint = new Paint();

  private Context context;
  private Drawable mask;

  private static final int MARGIN_PX = 10;

  public MaskIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaskIconView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setup(Context context) {
    this.context = context;
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    // SRC_IN keeps only the parts of the source that overlap existing destination pixels, scaled
    // by the destination's alpha.
    maskingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    maskingPaint.setAntiAlias(true);
  }

}
