/*
 * Fills a ButtonsAreaKeeper's view fields from its inflated view and clears them again. bind looks
 * up each required id under source and casts it to the field's type. unbind nulls the same five
 * fields so the keeper keeps no view references.
 */
package biz.melvetia.aui.activate.buttons;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class ButtonsAreaKeeper$$ViewBinder<T extends ButtonsAreaKeeper> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the layout,
   * and castView fails on a wrong view type. Layout edits must therefore keep these ids and types.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.two_buttons_layout, "field 'twoButtonsLayout'");
    target.twoButtonsLayout = finder.castView(view, R.id.two_buttons_layout, "field 'twoButtonsLayout'");
    view = finder.findRequiredView(source, R.id.one_button_layout, "field 'oneButtonsLayout'");
    target.oneButtonsLayout = finder.castView(view, R.id.one_button_layout, "field 'oneButtonsLayout'");
    view = finder.findRequiredView(source, R.id.ad_one_btn, "field 'oneCta'");
    target.oneCta = finder.castView(view, R.id.ad_one_btn, "field 'oneCta'");
    view = finder.findRequiredView(source, R.id.ad_two_btns_btn_continue, "field 'twoCta'");
    target.twoCta = finder.castView(view, R.id.ad_two_btns_btn_continue, "field 'twoCta'");
    view = finder.findRequiredView(source, R.id.ad_two_btns_btn_more_tariffs, "field 'twoMt'");
    target.twoMt = finder.castView(view, R.id.ad_two_btns_btn_more_tariffs, "field 'twoMt'");
  }

  /**
   * Must null exactly the fields that bind sets. Any later access to the keeper's buttons then
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.twoButtonsLayout = null;
    target.oneButtonsLayout = null;
    target.oneCta = null;
    target.twoCta = null;
    target.twoMt = null;
  }
}
