/*
 * Declares a chainable contract for reading styled attributes for a view and applying a motive to
 * it. Implementations collect attributes through the with variants, restrict them with
 * forAttributes, then apply them via applyMotive.
 */
package appdata.android.app.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import appdata.android.parent.R;

import com.google.common.collect.ImmutableMap;

public interface Motives {

	class Attrs {
		/**
		 * Bit flags that can be ORed together, e.g. APPEARANCE (2) | SRC (8) = 10 selects both for
		 * forAttributes.
		 */
		public static int APPEARANCE = 1 << 1;
		public static int BACKGROUND = 1 << 2;
		public static int SRC = 1 << 3;
	}

	/**
	 * Resource id of the motive used when none is given.
	 */
	int DEFAULT_MOTIVE_RID = R.id.gs_motive_default;

	// maps attribute flags to their styleable indices
	ImmutableMap<Integer, Integer> ATTRS_STYLEABLES = ImmutableMap.<Integer, Integer>builder() //
			.put(Attrs.APPEARANCE, 3) //
			.put(Attrs.BACKGROUND, 4) //
			.put(Attrs.SRC, 5) //
			.build();

	Motives withDefaults(Context context, AttributeSet attrs);

	Motives withDefaults(Context context, AttributeSet attrs, int defStyleAttr);

	Motives with(Context context, AttributeSet attrs, int[] styleables);

	Motives with(Context context, AttributeSet attrs, int defStyleAttr, int[] styleables);

	/**
	 * Takes a bit mask built from Attrs flags; each set bit is looked up in ATTRS_STYLEABLES.
	 */
	Motives forAttributes(int attributes);

	Motives applyMotive(View view);

}
