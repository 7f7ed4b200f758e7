/*
 * Binds the OK button of VpnDescriptionScreenView to its field by resource id, and clears the
 * field on unbind so the view stops referring to that button.
 */
package biz.melvetia.aui.central.vpn.description;

import android.view.View;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class VpnDescriptionScreenView$$ViewBinder<T extends VpnDescriptionScreenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.vpn_description_button, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.vpn_description_button, "field 'okButton'");
  }

  @Override public void unbind(T target) {
    target.okButton = null;
  }
}
