/*
 * Fills the four view fields of RetryVpnScreenView from the inflated layout by resource id, and
 * clears them all on unbind. Each lookup fails if its id is missing from the layout.
 */
package biz.melvetia.aui.central.vpn.retry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class RetryVpnScreenView$$ViewBinder<T extends RetryVpnScreenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two buttons are found by the ids of a shared two-button layout: the first becomes
    // tryAgainButton, the second bugButton.
    view = finder.findRequiredView(source, R.id.ad_two_btns_btn_one, "field 'tryAgainButton'");
    target.tryAgainButton = finder.castView(view, R.id.ad_two_btns_btn_one, "field 'tryAgainButton'");
    view = finder.findRequiredView(source, R.id.ad_two_btns_btn_two, "field 'bugButton'");
    target.bugButton = finder.castView(view, R.id.ad_two_btns_btn_two, "field 'bugButton'");
    // buttonArea and headerTextView are cast to LinearLayout and TextView, so the layout must
    // declare views of those kinds under these ids.
    view = finder.findRequiredView(source, R.id.vpn_wizard_retry_vpn_screen_button_area, "field 'buttonArea'");
    target.buttonArea = finder.castView(view, R.id.vpn_wizard_retry_vpn_screen_button_area, "field 'buttonArea'");
    view = finder.findRequiredView(source, R.id.vpn_wizard_retry_vpn_heading_textview, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.vpn_wizard_retry_vpn_heading_textview, "field 'headerTextView'");
  }

  /**
   * Nulling the fields lets the views be released while this screen view object stays alive.
   */
  @Override public void unbind(T target) {
    target.tryAgainButton = null;
    target.bugButton = null;
    target.buttonArea = null;
    target.headerTextView = null;
  }
}
