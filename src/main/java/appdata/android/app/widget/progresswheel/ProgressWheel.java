package appdata.android.app.widget.progresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import appdata.android.app.widget.progresswheel.states.ProgressWheelState;

/**
 * Draws an arc in the theme's accent colour: a turning arc while spinning, otherwise the share
 * of the circle given by setProgress (0..1).
 */
public class ProgressWheel extends View {

	private static final float SPIN_DEGREES_PER_MS = 0.36f;
	private static final float SPIN_SWEEP = 270f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private boolean spinning;
	private float progress;
	private ProgressWheelState state;

	public ProgressWheel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedValue accent = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
		paint.setColor(accent.data);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	public void setProgress(float progress) {
		spinning = false;
		this.progress = Math.max(0f, Math.min(1f, progress));
		invalidate();
	}

	public void changeStateTo(ProgressWheelState state) {
		this.state = state;
		state.onEnterState();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final float inset = paint.getStrokeWidth() / 2;
		final float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingLeft() + size - inset, getPaddingTop() + size - inset);
		if (spinning) {
			canvas.drawArc(bounds, (SystemClock.uptimeMillis() * SPIN_DEGREES_PER_MS) % 360f, SPIN_SWEEP, false, paint);
			postInvalidateOnAnimation();
		} else if (progress > 0f) {
			canvas.drawArc(bounds, -90f, progress * 360f, false, paint);
		}
	}
}
