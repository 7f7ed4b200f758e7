/*
 * Connects OfflineKeeper's four view fields to the child views of source with matching ids. Each
 * field is looked up and then cast to its declared type. findRequiredView fails when the id is
 * absent, and the quoted field name is used in that error. unbind sets all four fields back to
 * null so the keeper no longer holds the views.
 */
package biz.melvetia.aui.central.offline;

import android.view.View;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.MaskIconView;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

/**
 * A view binder for the offline card view.
 */
public class OfflineKeeper$$ViewBinder<T extends OfflineKeeper> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ad_offline_app_icon, "field 'appIcon'");
		// castView converts the found View to the field's declared type, such as MaskIconView
		// here.
		target.appIcon = finder.castView(view, R.id.ad_offline_app_icon, "field 'appIcon'");
		view = finder.findRequiredView(source, R.id.ad_offline_app_header, "field 'tvHeader'");
		target.tvHeader = finder.castView(view, R.id.ad_offline_app_header, "field 'tvHeader'");
		view = finder.findRequiredView(source, R.id.ad_offline_app_description, "field 'tvDescription'");
		target.tvDescription = finder.castView(view, R.id.ad_offline_app_description, "field 'tvDescription'");
		view = finder.findRequiredView(source, R.id.ad_disable_offline_app_btn, "field 'disableOfflineAppBtn'");
		target.disableOfflineAppBtn = finder.castView(view, R.id.ad_disable_offline_app_btn, "field 'disableOfflineAppBtn'");
	}

	@Override public void unbind(T target) {
		target.appIcon = null;
		target.tvHeader = null;
		target.tvDescription = null;
		target.disableOfflineAppBtn = null;
	}
}
