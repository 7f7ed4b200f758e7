/*
 * ButterKnife binder for OnboardingKeeper. bind finds the required pager view by id, failing if it
 * is absent, and casts it into the target's pager field. unbind sets that field back to null.
 */
package biz.melvetia.aui.central.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class OnboardingKeeper$$ViewBinder<T extends OnboardingKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aui_onboarding_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.aui_onboarding_pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
  }
}
