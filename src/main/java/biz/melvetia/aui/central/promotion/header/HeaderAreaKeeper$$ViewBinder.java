/*
 * Looks up the header's six views in the inflated layout and assigns them to the keeper's
 * package-private fields, casting each to the field's declared type. unbind nulls the same six
 * fields.
 */
package biz.melvetia.aui.central.promotion.header;

import appdata.android.parent.R;

import butterknife.ButterKnife;

/**
 * Code generated through ButterKnife
 */
public class HeaderAreaKeeper$$ViewBinder<T extends biz.melvetia.aui.central.promotion.header.HeaderAreaKeeper> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a layout missing any of these ids fails binding, and the
        // quoted field name names the culprit. The icon and state image are resolved the same way
        // as the text views; only the cast target differs.
        target.icon = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_promotion_header_app_icon, "field 'icon'"), R.id.aui_promotion_header_app_icon, "field 'icon'");
        target.infoLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_info_group, "field 'infoLayout'"), R.id.aui_info_group, "field 'infoLayout'");
        target.infoExpiration = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_info_expiration, "field 'infoExpiration'"), R.id.aui_info_expiration, "field 'infoExpiration'");
        target.infoIcon = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_info_state, "field 'infoIcon'"), R.id.aui_info_state, "field 'infoIcon'");
        target.text = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_promotion_header_text, "field 'text'"), R.id.aui_promotion_header_text, "field 'text'");
        target.infoDescription = finder.castView((android.view.View) finder.findRequiredView(source, R.id.aui_info_description, "field 'infoDescription'"), R.id.aui_info_description, "field 'infoDescription'");
    }

    /**
     * Nulling drops the references so the keeper no longer holds the views once unbound.
     */
    @Override public void unbind(final T target) {
        target.icon = null;
        target.infoLayout = null;
        target.infoExpiration = null;
        target.infoIcon = null;
        target.text = null;
        target.infoDescription = null;
    }
}
