/*
 * Finds the tab strip and the view pager of the home app list by id, casts them to the field types
 * and stores them on AppListKeeper; unbind nulls both. A layout lacking either id fails the bind.
 * AppListKeeper's constructor uses both fields right after binding.
 */
package biz.melvetia.aui.central.home.applist;

import android.support.v4.view.ViewPager;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

public class AppListKeeper$$ViewBinder<T extends biz.melvetia.aui.central.home.applist.AppListKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_tabs, "field 'tabsView'");
    target.tabsView = finder.castView(view, R.id.ad_tabs, "field 'tabsView'");
    view = finder.findRequiredView(source, R.id.ad_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ad_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabsView = null;
    target.viewPager = null;
  }
}
