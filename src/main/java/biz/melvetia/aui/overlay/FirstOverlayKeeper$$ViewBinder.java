/*
 * ButterKnife binder that finds the required continue view by id, casts it to the app Button and
 * stores it in FirstOverlayKeeper.button; unbind clears the field. findRequiredView throws if
 * source lacks that id.
 */
package biz.melvetia.aui.overlay;

import android.view.View;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class FirstOverlayKeeper$$ViewBinder<T extends FirstOverlayKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.aui_onboarding_continue, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.aui_onboarding_continue, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.button = null;
  }
}
