/*
 * Wires HeaderAreaKeeper's nine view fields to the views with matching ids and clears them again.
 * bind looks up each id in the source, casts the view to the field's declared type and assigns it.
 * unbind sets every field back to null so the keeper no longer holds the views.
 */
package biz.melvetia.aui.activate.header;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

// Generated class from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class HeaderAreaKeeper$$ViewBinder<T extends biz.melvetia.aui.activate.header.HeaderAreaKeeper> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here rather than leaving a
   * null field for HeaderAreaActor to hit later; the string names the field in that failure.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aui_icon_app, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.aui_icon_app, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.aui_intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.aui_intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.aui_info_group, "field 'infoGroup'");
    target.infoGroup = finder.castView(view, R.id.aui_info_group, "field 'infoGroup'");
    view = finder.findRequiredView(source, R.id.aui_info_expiration, "field 'infoExpiration'");
    target.infoExpiration = finder.castView(view, R.id.aui_info_expiration, "field 'infoExpiration'");
    view = finder.findRequiredView(source, R.id.aui_info_state, "field 'infoState'");
    target.infoState = finder.castView(view, R.id.aui_info_state, "field 'infoState'");
    view = finder.findRequiredView(source, R.id.aui_info_description, "field 'infoDescription'");
    target.infoDescription = finder.castView(view, R.id.aui_info_description, "field 'infoDescription'");
    view = finder.findRequiredView(source, R.id.aui_error_group, "field 'errorGroup'");
    target.errorGroup = finder.castView(view, R.id.aui_error_group, "field 'errorGroup'");
    view = finder.findRequiredView(source, R.id.aui_error_header, "field 'errorHeader'");
    target.errorHeader = finder.castView(view, R.id.aui_error_header, "field 'errorHeader'");
    view = finder.findRequiredView(source, R.id.aui_error_message, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.aui_error_message, "field 'errorMessage'");
  }

  /**
   * After this the keeper's view fields are null, so acting on the keeper before the next bind
   * would fail.
   */
  @Override public void unbind(T target) {
    target.appIcon = null;
    target.intro = null;
    target.infoGroup = null;
    target.infoExpiration = null;
    target.infoState = null;
    target.infoDescription = null;
    target.errorGroup = null;
    target.errorHeader = null;
    target.errorMessage = null;
  }
}
