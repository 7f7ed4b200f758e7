/*
 * Wires the button area's row layout and button from the inflated layout into the keeper's
 * package-private fields, and clears them again on unbind.
 */
package biz.melvetia.aui.central.promotion.button;

import appdata.android.parent.R;

import butterknife.ButterKnife;

/**
 * Code generated through ButterKnife
 */
public class ButtonAreaKeeper$$ViewBinder<T extends biz.melvetia.aui.central.promotion.button.ButtonAreaKeeper> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout lacking the id fails here, and the quoted field
        // name identifies which binding failed.
        target.buttonLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.one_button_layout, "field 'buttonLayout'"), R.id.one_button_layout, "field 'buttonLayout'");
        target.button = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_one_btn, "field 'button'"), R.id.ad_one_btn, "field 'button'");
    }

    @Override public void unbind(final T target) {
        target.buttonLayout = null;
        target.button = null;
    }
}
