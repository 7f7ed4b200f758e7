/*
 * App image view that, when inflated from a layout, applies a motive to its appearance, background
 * and source attributes. Building it from a context alone throws.
 */
package appdata.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import appdata.android.app.screen.Motive;
import appdata.android.app.screen.Motives;
import appdata.android.parent.R;

@SuppressWarnings("unused")
public class ImageView extends android.widget.ImageView {

	/**
	 * Each view gets its own motive bound to the ad motives array resource. The constructors limit
	 * it to three attribute groups, combined as bit flags.
	 */
	@SuppressWarnings("nls")
	Motives motive = new Motive(R.array.ad_motives);

	@SuppressWarnings("nls")
	public ImageView(final Context context) {
		super(context);
		throw new UnsupportedOperationException("constructor.not.supported");
	}

	public ImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		motive.forAttributes(Motives.Attrs.APPEARANCE | Motives.Attrs.BACKGROUND | Motives.Attrs.SRC)
		.withDefaults(context, attrs).applyMotive(this);
	}

	public ImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// The style variant passes defStyle through, so the motive resolves its defaults against
		// the same style the base view used.
		motive.forAttributes(Motives.Attrs.APPEARANCE | Motives.Attrs.BACKGROUND | Motives.Attrs.SRC)
		.withDefaults(context, attrs, defStyle).applyMotive(this);
	}

}
