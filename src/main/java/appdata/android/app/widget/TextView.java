/*
 * Text view that shows the text between the first and last asterisk in bold and removes those two
 * asterisks. Text without an asterisk is set as given, and only the two-argument constructor is
 * supported.
 */
package appdata.android.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TextView(final Context context) {
		super(context);
		throw new UnsupportedOperationException("Only two-param constructor is supported.");
	}

	public TextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		throw new UnsupportedOperationException("Only two-param constructor is supported.");
	}
	
	@Override
	public void setText(CharSequence text, BufferType type){

		// Null is treated as empty only for the asterisk check; the original value is what the
		// fallback paths pass on.
		String t = text == null ? "" : text.toString();
		if(t.contains("*")){

			try{

				int start = t.indexOf('*');
				int stop = t.lastIndexOf('*');

				StringBuilder b = new StringBuilder(t);
				// The later asterisk is removed first so the earlier index still points at the
				// right character. For example, "a*bc*d" gives start 1 and stop 4, becomes "abcd",
				// and the span from 1 to 3 bolds "bc".
				t = b.replace(stop, stop + 1, "").replace(start, start + 1, "").toString();

				SpannableStringBuilder span = new SpannableStringBuilder(t);
				// With a single asterisk, start equals stop, so the span end comes before its
				// start, setSpan throws, and the catch shows the text unchanged.
				span.setSpan(new StyleSpan(Typeface.BOLD), start, stop - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				super.setText(span, BufferType.SPANNABLE);

			} catch(Exception e){

				// Any failure falls back to the raw text with the caller's buffer type; the bold
				// path always uses the spannable type.
				super.setText(text, type);
			}
		} else {

			super.setText(text, type);
		}
	}

}
