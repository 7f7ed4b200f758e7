package appdata.android.app.screen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import appdata.android.parent.R;

/**
 * A motive is a named style of the motive list (an array resource). A view picks one by its
 * android:label attribute (the first of the list when it names none); the motive then supplies
 * text appearance, background and src for the selected attributes the view does not set itself.
 */
public class Motive implements Motives {

	private static final int NAME = R.styleable.gs_motive_android_label;

	private final int motivesArrayResId;
	private int attributes;
	private Context context;
	private AttributeSet attrs;
	private int defStyleAttr;
	private int[] styleables;

	public Motive(int motivesArrayResId) {
		this.motivesArrayResId = motivesArrayResId;
	}

	@Override
	public Motives withDefaults(Context context, AttributeSet attrs) {
		return with(context, attrs, 0, R.styleable.gs_motive);
	}

	@Override
	public Motives withDefaults(Context context, AttributeSet attrs, int defStyleAttr) {
		return with(context, attrs, defStyleAttr, R.styleable.gs_motive);
	}

	@Override
	public Motives with(Context context, AttributeSet attrs, int[] styleables) {
		return with(context, attrs, 0, styleables);
	}

	@Override
	public Motives with(Context context, AttributeSet attrs, int defStyleAttr, int[] styleables) {
		this.context = context;
		this.attrs = attrs;
		this.defStyleAttr = defStyleAttr;
		this.styleables = styleables;
		return this;
	}

	@Override
	public Motives forAttributes(int attributes) {
		this.attributes = attributes;
		return this;
	}

	@Override
	public Motives applyMotive(View view) {
		if (context == null) {
			return this;
		}
		final TypedArray own = context.obtainStyledAttributes(attrs, styleables, defStyleAttr, 0);
		final TypedArray motive = findMotive(own.getString(NAME));
		if (motive != null) {
			for (Integer flag : ATTRS_STYLEABLES.keySet()) {
				final int index = ATTRS_STYLEABLES.get(flag);
				if ((attributes & flag) != 0 && motive.hasValue(index) && !own.hasValue(index)) {
					apply(view, flag, motive, index);
				}
			}
			motive.recycle();
		}
		own.recycle();
		return this;
	}

	private TypedArray findMotive(String name) {
		final TypedArray list = context.getResources().obtainTypedArray(motivesArrayResId);
		TypedArray found = null;
		for (int i = 0; i < list.length() && found == null; i++) {
			final TypedArray candidate = context.obtainStyledAttributes(list.getResourceId(i, 0), styleables);
			if (name == null ? i == 0 : name.equals(candidate.getString(NAME))) {
				found = candidate;
			} else {
				candidate.recycle();
			}
		}
		list.recycle();
		return found;
	}

	@SuppressWarnings("deprecation")
	private void apply(View view, int flag, TypedArray motive, int index) {
		if (flag == Attrs.APPEARANCE && view instanceof android.widget.TextView) {
			((android.widget.TextView) view).setTextAppearance(context, motive.getResourceId(index, 0));
		} else if (flag == Attrs.BACKGROUND) {
			view.setBackground(motive.getDrawable(index));
		} else if (flag == Attrs.SRC && view instanceof android.widget.ImageView) {
			((android.widget.ImageView) view).setImageDrawable(motive.getDrawable(index));
		}
	}
}
