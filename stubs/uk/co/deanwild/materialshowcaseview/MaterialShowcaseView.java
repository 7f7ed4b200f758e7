// Stand-in for MaterialShowcaseView (not served by any registry): an overlay over the activity that dims all but a circle round its target.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appdata.android.parent.R;

public class MaterialShowcaseView extends FrameLayout {
    private static final int MAX_IMAGES = 6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final LinearLayout mContentBox;
    private final TextView mContentTextView;
    private final TextView mImagesHeaderView;
    private final LinearLayout mImagesRow;
    private final TextView mDismissView;
    private Target mTarget;
    private int mRadius;
    private boolean mUseAutoRadius = true;
    private boolean mDismissOnTouch;
    private long mDelay;
    private IDetachedListener mDetachedListener;
    private boolean mDetached;
    private Runnable mShowRunnable;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        int pad = dp(16);
        mContentBox = new LinearLayout(context);
        mContentBox.setOrientation(LinearLayout.VERTICAL);
        mContentBox.setPadding(pad, pad, pad, pad);
        mContentTextView = addText(Color.WHITE);
        mImagesHeaderView = addText(Color.WHITE);
        mImagesRow = new LinearLayout(context);
        mImagesRow.setVisibility(GONE);
        mContentBox.addView(mImagesRow);
        mDismissView = addText(Color.WHITE);
        mDismissView.setId(R.id.tv_dismiss);
        mDismissView.setPadding(0, pad, 0, 0);
        mDismissView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) { detach(true); }
        });
        addView(mContentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(color);
        tv.setVisibility(GONE);
        mContentBox.addView(tv);
        return tv;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static void setText(TextView tv, CharSequence text) {
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    public void setTarget(Target target) {
        mTarget = target;
        requestLayout();
    }

    public void setConfig(ShowcaseConfig config) {
        // Only the delay is taken from the config; the library's setConfig also applies the
        // config's colours, dismiss text style, shape, shape padding and fade duration.
        mDelay = config.getDelay();
    }

    public void setDetachedListener(IDetachedListener listener) {
        mDetachedListener = listener;
    }

    /** Adds the overlay to the activity's decor view after the configured delay. */
    public void show(final Activity activity) {
        mShowRunnable = new Runnable() {
            @Override public void run() {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
        // The overlay is added to the decor view only once the delay has passed, and it appears at
        // once without a fade; the library adds the view straight away and waits the delay only
        // before showing or fading it in.
        mHandler.postDelayed(mShowRunnable, mDelay);
    }

    /** Removes the overlay (or cancels its showing) without counting as dismissed. */
    public void hide() {
        // In the library, hide() marks the showcase as dismissed and fades it out, so its sequence
        // moves on to the next item; here a sequence waiting on this view stops.
        detach(false);
    }

    private void detach(boolean dismissed) {
        if (mDetached) return;
        mDetached = true;
        mHandler.removeCallbacks(mShowRunnable);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (mDetachedListener != null) mDetachedListener.onShowcaseDetached(this, dismissed);
    }

    private int radius() {
        return mUseAutoRadius && mTarget != null ? mTarget.getRadius() : mRadius;
    }

    /** The text goes below the target when it is in the upper half, else above it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) mContentBox.getLayoutParams();
        lp.gravity = Gravity.TOP;
        lp.topMargin = lp.bottomMargin = 0;
        if (mTarget != null) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            Point p = mTarget.getPoint();
            if (p.y < height / 2) {
                lp.topMargin = p.y + radius();
            } else {
                lp.gravity = Gravity.BOTTOM;
                lp.bottomMargin = Math.max(0, height - p.y + radius());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMaskPath.rewind();
        if (mTarget != null) {
            int[] own = new int[2];
            getLocationInWindow(own);
            Point p = mTarget.getPoint();
            mMaskPath.addCircle(p.x - own[0], p.y - own[1], radius(), Path.Direction.CW);
        }
        canvas.save();
        canvas.clipOutPath(mMaskPath);
        canvas.drawPaint(mMaskPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting of a touch dismisses here; the library's touch listener hides on every
        // touch event, so the first event of a touch already dismisses.
        if (mDismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) detach(true);
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setDismissText(int resId) {
            setText(showcaseView.mDismissView, activity.getString(resId));
            return this;
        }

        public Builder setDismissTextColor(int color) {
            showcaseView.mDismissView.setTextColor(color);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        /** True: the circle takes the target's radius; false: the one given to setRadius. */
        public Builder setUseAutoRadius(boolean useAutoRadius) {
            showcaseView.mUseAutoRadius = useAutoRadius;
            return this;
        }

        public Builder setRadius(int radius) {
            showcaseView.mRadius = radius;
            return this;
        }

        public Builder setMaskColour(int colour) {
            showcaseView.mMaskPaint.setColor(colour);
            return this;
        }

        public Builder setContentText(int resId) {
            setText(showcaseView.mContentTextView, activity.getString(resId));
            return this;
        }

        public Builder setImagesHeader(int resId) {
            setText(showcaseView.mImagesHeaderView, activity.getString(resId));
            return this;
        }

        /** As setImages(Drawable...), with the given text under the first image. */
        public Builder setImages(int firstImageText, Drawable... images) {
            setImages(images);
            if (images.length > 0) {
                TextView tv = new TextView(activity);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setText(firstImageText);
                ((LinearLayout) showcaseView.mImagesRow.getChildAt(0)).addView(tv);
            }
            return this;
        }

        /** Up to six images in a row, tagged "1".."6". */
        public Builder setImages(Drawable... images) {
            LinearLayout row = showcaseView.mImagesRow;
            row.removeAllViews();
            int size = showcaseView.dp(48), margin = showcaseView.dp(4);
            for (int i = 0; i < images.length && i < MAX_IMAGES; i++) {
                LinearLayout cell = new LinearLayout(activity);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setPadding(margin, margin, margin, margin);
                ImageView iv = new ImageView(activity);
                iv.setImageDrawable(images[i]);
                iv.setTag(String.valueOf(i + 1));
                cell.addView(iv, new LinearLayout.LayoutParams(size, size));
                row.addView(cell);
            }
            row.setVisibility(images.length > 0 ? VISIBLE : GONE);
            return this;
        }

        public Builder setImageClickListener(View.OnClickListener listener) {
            LinearLayout row = showcaseView.mImagesRow;
            for (int i = 0; i < row.getChildCount(); i++) {
                ((ViewGroup) row.getChildAt(i)).getChildAt(0).setOnClickListener(listener);
            }
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
