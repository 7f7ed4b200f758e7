/*
 * Finds the label row's TextView by id, casts it and assigns it to LabelKeeper.text, and nulls
 * that reference on unbind. A layout lacking the id fails the bind.
 */
package biz.melvetia.aui.central.home.app;

import android.view.View;
import android.widget.TextView;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class LabelKeeper$$ViewBinder<T extends biz.melvetia.aui.central.home.app.LabelKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_ite_txt_label, "field 'text'");
    target.text = finder.castView(view, R.id.ad_ite_txt_label, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
