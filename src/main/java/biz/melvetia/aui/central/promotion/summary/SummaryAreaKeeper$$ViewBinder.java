/*
 * Connects each of the summary keeper's eight view fields to its id in the inflated summary layout
 * through ButterKnife, and sets all of them back to null on unbind. Every lookup is required, so a
 * layout missing any of these ids fails during bind. Views that display text are cast to TextView.
 */
package biz.melvetia.aui.central.promotion.summary;

import android.view.View;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class SummaryAreaKeeper$$ViewBinder<T extends SummaryAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.aui_promotion_summary_header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_body, "field 'body'");
    target.body = (TextView) finder.castView(view, R.id.aui_promotion_summary_body, "field 'body'");
    // divider and details stay plain Views with no cast, since the actor only changes their
    // visibility.
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_divider, "field 'divider'");
    target.divider = view;
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_layout_details_all, "field 'details'");
    target.details = view;
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_duration, "field 'duration'");
    target.duration = (TextView) finder.castView(view, R.id.aui_promotion_summary_duration, "field 'duration'");
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.aui_promotion_summary_price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_expires_in, "field 'expiresIn'");
    target.expiresIn = (TextView) finder.castView(view, R.id.aui_promotion_summary_expires_in, "field 'expiresIn'");
    view = (View) finder.findRequiredView(source, R.id.aui_promotion_summary_footer, "field 'footer'");
    target.footer = (TextView) finder.castView(view, R.id.aui_promotion_summary_footer, "field 'footer'");
  }

  /**
   * Clears every field that bind assigned, dropping the keeper's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.body = null;
    target.divider = null;
    target.details = null;
    target.duration = null;
    target.price = null;
    target.expiresIn = null;
    target.footer = null;
  }
}
