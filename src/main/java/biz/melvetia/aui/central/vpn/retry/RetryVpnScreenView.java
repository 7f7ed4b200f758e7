/*
 * LinearLayout for the screen offering a retry after a VPN attempt. Inflation binds the views,
 * setComponent stores the component and styles the header, and bind attaches click listeners that
 * post VpnActions through the component's dispatcher. Each button posts one action type: Retry for
 * the first, BugOccur for the second.
 */
package biz.melvetia.aui.central.vpn.retry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.vpn.VpnActions;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tsengvn.typekit.Typekit;

public class RetryVpnScreenView extends LinearLayout implements RequiresComponent<RetryVpnScreenComponent>,
    Bindable<CentralStore.State> {
  private RetryVpnScreenComponent component;

  @Bind(R.id.ad_two_btns_btn_one) Button tryAgainButton;
  @Bind(R.id.ad_two_btns_btn_two) Button bugButton;

  @Bind(R.id.vpn_wizard_retry_vpn_screen_button_area) LinearLayout buttonArea;
  @Bind(R.id.vpn_wizard_retry_vpn_heading_textview) TextView headerTextView;

  public RetryVpnScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The views are bound here, so any method touching them, including setComponent, must run
    // after inflation finishes.
    ButterKnife.bind(this, this);
  }

  @Override
  public void setComponent(RetryVpnScreenComponent component) {
     this.component = component;
    // Depends on headerTextView being bound already; the Typekit Custom1 typeface is applied again
    // each time a component is set.
    this.headerTextView.setTypeface(Typekit.getInstance().get(Typekit.Style.Custom1));
  }

  @Override
  public void bind(CentralStore.State state) {
    // The listener reads component when clicked, not when bound, so clicks need setComponent to
    // have been called and always use the latest component.
    this.tryAgainButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RetryVpnScreenView.this.component.dispatcher().post(new VpnActions.Retry());
      }
    });
    this.bugButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RetryVpnScreenView.this.component.dispatcher().post(new VpnActions.BugOccur());
      }
    });
  }

  @Override
  public void unbind() {
    // Only the listeners are removed; component and the view fields stay set until the binder's
    // unbind clears the fields.
    tryAgainButton.setOnClickListener(null);
    bugButton.setOnClickListener(null);
  }
}
