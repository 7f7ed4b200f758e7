/*
 * Connects the four widget fields of an offline-mode handler to views found in a source view by
 * resource id, and clears them again on unbind.
 */
package appdata.android.app.screen.overlay.offlineapp.handler;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class OfflineModeHandler$$ViewBinder<T extends appdata.android.app.screen.overlay.offlineapp.handler.OfflineModeHandler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView and then cast to its declared widget type. The
   * quoted field name is passed so that a missing or mistyped view can be reported by that name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_apps_header, "field 'headerTv'");
    target.headerTv = finder.castView(view, R.id.offline_apps_header, "field 'headerTv'");
    view = finder.findRequiredView(source, R.id.offline_apps_description, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.offline_apps_description, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.offline_apps_ok_btn, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.offline_apps_ok_btn, "field 'okButton'");
    view = finder.findRequiredView(source, R.id.offline_apps_cancel_btn, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.offline_apps_cancel_btn, "field 'cancelButton'");
  }

  /**
   * Nulls every bound field so the handler stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.headerTv = null;
    target.descriptionTv = null;
    target.okButton = null;
    target.cancelButton = null;
  }
}
