/*
 * Image view that records the layout width and height written in its XML attributes at
 * construction and exposes them through getters, so that layout request can be read later. Every
 * constructor reads them right after the superclass constructor returns.
 */
package appdata.android.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

public class OverlayImageView extends android.widget.ImageView{

    private int givenLayoutWidth;
    private int givenLayoutHeight;

    public OverlayImageView(Context context, AttributeSet attrs){

        super(context, attrs);
        getLayoutHeightAndWidth(context, attrs);
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr){

        super(context, attrs, defStyleAttr);
        getLayoutHeightAndWidth(context, attrs);
    }

    /**
     * The four-argument superclass constructor exists only from Lollipop onward.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        getLayoutHeightAndWidth(context, attrs);
    }

    private void getLayoutHeightAndWidth(Context context, AttributeSet attrs){

        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.layout_width, android.R.attr.layout_height});

        // getLayoutDimension yields a pixel size or the match-parent (-1) or wrap-content (-2)
        // constants. The -1 fallback for a missing attribute is the same value as match-parent.
        givenLayoutWidth = ta.getLayoutDimension(0, -1);
        givenLayoutHeight = ta.getLayoutDimension(1, -1);
        // A TypedArray must be recycled after use so the framework can reuse it.
        ta.recycle();
    }

    public int getGivenLayoutHeight(){

        return givenLayoutHeight;
    }

    public int getGivenLayoutWidth(){

        return givenLayoutWidth;
    }
}
