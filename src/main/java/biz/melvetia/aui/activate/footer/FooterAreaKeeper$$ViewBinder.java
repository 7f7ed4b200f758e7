/*
 * Binds the keeper's footerLayout field to the required footer_layout view, failing if it is
 * absent or not a ViewGroup, and nulls the field on unbind.
 */
package biz.melvetia.aui.activate.footer;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class FooterAreaKeeper$$ViewBinder<T extends FooterAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.footer_layout, "field 'footerLayout'");
  }

  @Override public void unbind(T target) {
    target.footerLayout = null;
  }
}
