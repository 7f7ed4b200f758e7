/*
 * Finds the label TextView by id in the given source when a FooterKeeper is bound, casts it into
 * the keeper's text field, and sets that field to null on unbind.
 */
package biz.melvetia.aui.central.home.footer;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class FooterKeeper$$ViewBinder<T extends biz.melvetia.aui.central.home.footer.FooterKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_ite_txt_label, "field 'text'");
    target.text = finder.castView(view, R.id.ad_ite_txt_label, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
