/*
 * Wires the progress_wheel view into the keeper's progressWheel field on bind and clears that
 * field on unbind, following ButterKnife's generated binder pattern.
 */
package biz.melvetia.aui.activate.loading;

import android.view.View;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class LoadingAreaKeeper$$ViewBinder<T extends LoadingAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
  }

  @Override public void unbind(T target) {
    target.progressWheel = null;
  }
}
