/*
 * A horizontal layout that inflates the monitor bar layout into itself, binds its views, and sends
 * background changes to its first child rather than to itself.
 */
package biz.melvetia.aui.central.header.monitorbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class MonitorBar extends LinearLayout {
    public MonitorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes the layout's views children of this bar, which
        // setBackgroundResource relies on through getChildAt(0).
        LayoutInflater.from(context).inflate(R.layout.aui_home_header_monitorbar, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The background is applied to the inflated child view instead of this layout.
        getChildAt(0).setBackgroundResource(resid);
    }
}
