/*
 * Finds each child view of an app row by resource id, casts it to the type of the matching
 * AppKeeper field and assigns it; unbind nulls the same six fields. The description string passed
 * with each lookup names the field in any error. tutorialHandle is declared as a plain View, so it
 * is assigned without a cast.
 */
package biz.melvetia.aui.central.home.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.app.widget.ImageView;
import appdata.android.app.widget.MaskIconView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class AppKeeper$$ViewBinder<T extends biz.melvetia.aui.central.home.app.AppKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout lacking any of these ids fails the bind instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.ad_ite_apps_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.ad_ite_apps_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.ad_ite_apps_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.ad_ite_apps_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.ad_ite_apps_icon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.ad_ite_apps_icon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.ad_ite_apps_state, "field 'stateIcon'");
    target.stateIcon = finder.castView(view, R.id.ad_ite_apps_state, "field 'stateIcon'");
    view = finder.findRequiredView(source, R.id.ad_ite_apps_text2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.ad_ite_apps_text2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.aui_home_app_tutorial_handle, "field 'tutorialHandle'");
    target.tutorialHandle = view;
  }

  /**
   * Only the keeper's references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.bg = null;
    target.textView = null;
    target.appIcon = null;
    target.stateIcon = null;
    target.textView2 = null;
    target.tutorialHandle = null;
  }
}
