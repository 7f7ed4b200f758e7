/*
 * Connects PromotionListKeeper.list to the required RecyclerView found by id in the source,
 * casting it to the field type; unbind sets the field back to null.
 */
package biz.melvetia.aui.central.promotion.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class PromotionListKeeper$$ViewBinder<T extends PromotionListKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_promotion_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_promotion_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
