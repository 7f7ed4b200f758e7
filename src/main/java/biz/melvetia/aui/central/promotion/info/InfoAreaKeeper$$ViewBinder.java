/*
 * Fills an InfoAreaKeeper's two TextView fields from its layout and clears them again: bind looks
 * up each required view by id and casts it to the field type, and unbind sets both fields back to
 * null.
 */
package biz.melvetia.aui.central.promotion.info;

import android.view.View;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class InfoAreaKeeper$$ViewBinder<T extends InfoAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aui_promotion_info_text_one, "field 'textOne'");
    target.textOne = finder.castView(view, R.id.aui_promotion_info_text_one, "field 'textOne'");
    view = finder.findRequiredView(source, R.id.aui_promotion_info_text_two, "field 'textTwo'");
    target.textTwo = finder.castView(view, R.id.aui_promotion_info_text_two, "field 'textTwo'");
  }

  @Override public void unbind(T target) {
    target.textOne = null;
    target.textTwo = null;
  }
}
