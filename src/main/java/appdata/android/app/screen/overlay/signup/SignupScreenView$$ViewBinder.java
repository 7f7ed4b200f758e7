/*
 * Binds SignupScreenView's three layout fields from view IDs. bind looks up each required view in
 * source and casts it into the target's field; unbind nulls the same three fields.
 */
package appdata.android.app.screen.overlay.signup;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class SignupScreenView$$ViewBinder<T extends appdata.android.app.screen.overlay.signup.SignupScreenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from source, and the quoted field name is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.layout_unit_tariff, "field 'activateLayout'");
    target.activateLayout = finder.castView(view, R.id.layout_unit_tariff, "field 'activateLayout'");
    view = finder.findRequiredView(source, R.id.layout_unit_help_pricing, "field 'helpLayout'");
    target.helpLayout = finder.castView(view, R.id.layout_unit_help_pricing, "field 'helpLayout'");
    view = finder.findRequiredView(source, R.id.layout_first_overlay, "field 'onboardingOverlayLayout'");
    target.onboardingOverlayLayout = finder.castView(view, R.id.layout_first_overlay, "field 'onboardingOverlayLayout'");
  }

  @Override public void unbind(final T target) {
    target.activateLayout = null;
    target.helpLayout = null;
    target.onboardingOverlayLayout = null;
  }
}
