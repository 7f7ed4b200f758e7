/*
 * ButterKnife binder that finds the required top bar and back views by id, casts them to TopBar
 * and ViewGroup and stores them in the keeper's fields; unbind nulls both. A missing id throws
 * during bind.
 */
package biz.melvetia.aui.overlay;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.central.header.topbar.TopBar;

import butterknife.ButterKnife;

public class OverlayTopbarKeeper$$ViewBinder<T extends OverlayTopbarKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aui_topbar_tariffs, "field 'topBar'");
    target.topBar = (TopBar) finder.castView(view, R.id.aui_topbar_tariffs, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.ad_topbar_back, "field 'back'");
    target.back = (ViewGroup) finder.castView(view, R.id.ad_topbar_back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.back = null;
  }
}
