/*
 * Binds the loading keeper's progressWheel field to the progress_wheel view of the inflated layout
 * through ButterKnife, failing when that view is absent, and sets the field back to null on
 * unbind.
 */
package biz.melvetia.aui.central.promotion.loading;

import android.view.View;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class LoadingAreaKeeper$$ViewBinder<T extends LoadingAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = (ProgressWheel) finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
  }

  @Override public void unbind(T target) {
    target.progressWheel = null;
  }
}
