/*
 * Wires SuccessKeeper's five text fields to their views inside a bound root and clears them again
 * on unbind. bind runs when SuccessKeeper's constructor calls ButterKnife.bind, and after unbind
 * the fields hold null until bound anew.
 */
package biz.melvetia.aui.activate.success;

import android.view.View;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class SuccessKeeper$$ViewBinder<T extends SuccessKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required, so a missing id makes the finder fail and name the field from the
    // quoted description before any cast happens.
    view = finder.findRequiredView(source, R.id.success_text_one, "field 'successTextOne'");
    target.successTextOne = finder.castView(view, R.id.success_text_one, "field 'successTextOne'");
    view = finder.findRequiredView(source, R.id.success_text_two, "field 'successTextTwo'");
    target.successTextTwo = finder.castView(view, R.id.success_text_two, "field 'successTextTwo'");
    view = finder.findRequiredView(source, R.id.success_application, "field 'application'");
    target.application = finder.castView(view, R.id.success_application, "field 'application'");
    view = finder.findRequiredView(source, R.id.success_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.success_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.success_price, "field 'price'");
    target.price = finder.castView(view, R.id.success_price, "field 'price'");
  }

  /**
   * Nulling the fields drops this keeper's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.successTextOne = null;
    target.successTextTwo = null;
    target.application = null;
    target.duration = null;
    target.price = null;
  }
}
