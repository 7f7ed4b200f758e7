/*
 * Connects the offline dialog's two buttons and two text views to the keeper's fields by id, and
 * nulls all four on unbind. Lookups run in whatever source it is given. OfflineDialogKeeper passes
 * its dialog layout rather than the row view, so these ids have to exist in
 * abapp_scr_dialog_offline_mode.
 */
package biz.melvetia.aui.activate.offlinedialog;

import android.view.View;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class OfflineDialogKeeper$$ViewBinder<T extends OfflineDialogKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a missing id fails the bind instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.offline_apps_ok_btn, "field 'addAppToOfflineModeBtn'");
    target.addAppToOfflineModeBtn = finder.castView(view, R.id.offline_apps_ok_btn, "field 'addAppToOfflineModeBtn'");
    view = finder.findRequiredView(source, R.id.offline_apps_cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.offline_apps_cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.offline_apps_header, "field 'headerTv'");
    target.headerTv = finder.castView(view, R.id.offline_apps_header, "field 'headerTv'");
    view = finder.findRequiredView(source, R.id.offline_apps_description, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.offline_apps_description, "field 'descriptionTv'");
  }

  @Override public void unbind(T target) {
    target.addAppToOfflineModeBtn = null;
    target.cancelBtn = null;
    target.headerTv = null;
    target.descriptionTv = null;
  }
}
