package biz.melvetia.aui.central.accessibility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.CentralStore;

/**
 * Asks the user to turn on the accessibility service; the button opens the system settings.
 */
public class EnableAccessibilityScreenView extends LinearLayout
        implements RequiresComponent<EnableAccessibilityScreenComponent>, Bindable<CentralStore.State> {

    private EnableAccessibilityScreenComponent component;
    private View enableButton;

    public EnableAccessibilityScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        enableButton = findViewById(R.id.enable_accessibility_btn);
    }

    @Override
    public void setComponent(EnableAccessibilityScreenComponent component) {
        this.component = component;
    }

    @Override
    public void bind(CentralStore.State s) {
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                component.dispatcher().post(new CentralActivity.OpenAccessibility());
            }
        });
    }

    @Override
    public void unbind() {
        enableButton.setOnClickListener(null);
    }
}
