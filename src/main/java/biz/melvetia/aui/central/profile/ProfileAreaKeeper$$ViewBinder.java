/*
 * Fills ProfileAreaKeeper.list from the required view ad_profile_list in source, cast to the
 * field's type. unbind nulls the field again, so the keeper stops holding the view.
 */
package biz.melvetia.aui.central.profile;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class ProfileAreaKeeper$$ViewBinder<T extends ProfileAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_profile_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_profile_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
