/*
 * ButterKnife binder that sets the keeper's list field to the required ad_faq_list view and clears
 * it on unbind; a missing view makes findRequiredView fail, naming field 'list'.
 */
package biz.melvetia.aui.central.faq.entrylist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class EntryListKeeper$$ViewBinder<T extends biz.melvetia.aui.central.faq.entrylist.EntryListKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_faq_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_faq_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
