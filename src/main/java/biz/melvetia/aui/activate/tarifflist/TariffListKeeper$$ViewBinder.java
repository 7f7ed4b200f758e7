/*
 * Butter Knife binder that finds the RecyclerView with id ad_tariff_list in the source and stores
 * it in the keeper's list field, then clears that field on unbind.
 */
package biz.melvetia.aui.activate.tarifflist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TariffListKeeper$$ViewBinder<T extends TariffListKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: binding fails if the layout lacks this view, rather than leaving list null.
    view = finder.findRequiredView(source, R.id.ad_tariff_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_tariff_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
