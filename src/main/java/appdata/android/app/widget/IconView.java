/*
 * Image view that, when inflated from a layout, takes its default style from the theme's icon-view
 * style attribute and otherwise behaves as the app's ImageView.
 */
package appdata.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import appdata.android.parent.R;

public class IconView extends ImageView {

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.gs_iconview_style);
	}

	public IconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
