/*
 * Shows the VPN bug screen. After inflation it binds its heading and continue button, setComponent
 * sets a custom typeface on the heading, and bind makes the button post a GoBack navigation action
 * through the component's dispatcher. unbind removes the listener, so clicks between unbind and
 * the next bind do nothing. The order needed is inflation, then setComponent, then bind.
 */
package biz.melvetia.aui.central.vpn.bug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tsengvn.typekit.Typekit;

public class BugVpnScreenView extends LinearLayout implements RequiresComponent<BugVpnScreenComponent>,
        Bindable<CentralStore.State> {

    @Bind(R.id.vpn_wizard_bug_heading_textview)
    TextView headerTextView;

    @Bind(R.id.ad_one_btn)
    Button continueButton;

    private BugVpnScreenComponent component;

    public BugVpnScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in the constructor waits until the child views exist, so
        // setComponent can use headerTextView.
        ButterKnife.bind(this, this);
    }

    @Override
    public void setComponent(BugVpnScreenComponent component) {
        this.component = component;
        headerTextView.setTypeface(Typekit.getInstance().get(Typekit.Style.Custom1));
    }

    @Override
    public void bind(CentralStore.State s) {
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The component is read at click time, not when the listener is set, so it must
                // still be set at the first click.
                component.dispatcher().post(new NavigationStoreActions.GoBack());
            }
        });
    }

    @Override
    public void unbind() {
        continueButton.setOnClickListener(null);
    }
}
