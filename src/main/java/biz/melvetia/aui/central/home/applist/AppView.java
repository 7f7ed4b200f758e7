/*
 * A FrameLayout offering only the two-argument constructor that inflation from layout XML uses; it
 * adds no behavior.
 */
package biz.melvetia.aui.central.home.applist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppView extends FrameLayout {

  public AppView( final Context context, final AttributeSet attrs ) {
    super( context, attrs );
  }
}
