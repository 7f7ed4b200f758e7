/*
 * Injects the bug screen's heading TextView and continue Button into BugVpnScreenView by id, then
 * nulls both on unbind.
 */
package biz.melvetia.aui.central.vpn.bug;

import android.view.View;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class BugVpnScreenView$$ViewBinder<T extends BugVpnScreenView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, so both views must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.vpn_wizard_bug_heading_textview, "field \'headerTextView\'");
        target.headerTextView = finder.castView(view, R.id.vpn_wizard_bug_heading_textview, "field \'headerTextView\'");
        view = finder.findRequiredView(source, R.id.ad_one_btn, "field \'continueButton\'");
        // The field's type is the app's own Button widget imported above, not the platform Button
        // class.
        target.continueButton = finder.castView(view, R.id.ad_one_btn, "field \'continueButton\'");
    }

    @Override
    public void unbind(T target) {
        target.headerTextView = null;
        target.continueButton = null;
    }
}
