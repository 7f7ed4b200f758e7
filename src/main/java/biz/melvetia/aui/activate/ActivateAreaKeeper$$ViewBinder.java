/*
 * Binds the keeper's list field to the view with id ad_tariff_list inside the source, and sets the
 * field back to null on unbind.
 */
package biz.melvetia.aui.activate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ActivateAreaKeeper$$ViewBinder<T extends ActivateAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is absent fails the bind instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ad_tariff_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_tariff_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
