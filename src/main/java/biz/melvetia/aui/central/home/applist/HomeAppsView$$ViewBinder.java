/*
 * Binds the two views that a HomeAppsView needs by resource id through the ButterKnife finder,
 * casting the list view to the field's type, and sets both fields back to null on unbind.
 */
package biz.melvetia.aui.central.home.applist;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class HomeAppsView$$ViewBinder<T extends biz.melvetia.aui.central.home.applist.HomeAppsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the quoted field description, which ButterKnife puts in its error
    // when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.ad_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.ad_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ad_transparent_overlay, "field 'transparentOverlay'");
    target.transparentOverlay = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.transparentOverlay = null;
  }
}
