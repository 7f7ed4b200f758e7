/*
 * ButterKnife binder for the functionality screen view. bind looks up five required views by id
 * (the on/off button, the header, two description texts and the spinner area), casts each to its
 * field's type and assigns it; unbind nulls each field. Every lookup uses findRequiredView, so any
 * id missing from the inflated layout makes binding fail, with the field name in the message.
 */
package biz.melvetia.aui.central.functionality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class FunctionalityScreenView$$ViewBinder<T extends biz.melvetia.aui.central.functionality.FunctionalityScreenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.functionality_on_off, "field 'funcButton'");
    target.funcButton = finder.castView(view, R.id.functionality_on_off, "field 'funcButton'");
    view = finder.findRequiredView(source, R.id.functionality_header, "field 'headerActivatedTextView'");
    target.headerActivatedTextView = finder.castView(view, R.id.functionality_header, "field 'headerActivatedTextView'");
    view = finder.findRequiredView(source, R.id.functionality_description_text_one, "field 'descriptionActivatedTextViewOne'");
    target.descriptionActivatedTextViewOne = finder.castView(view, R.id.functionality_description_text_one, "field 'descriptionActivatedTextViewOne'");
    view = finder.findRequiredView(source, R.id.functionality_description_text_two, "field 'descriptionActivatedTextViewTwo'");
    target.descriptionActivatedTextViewTwo = finder.castView(view, R.id.functionality_description_text_two, "field 'descriptionActivatedTextViewTwo'");
    // spinner_area is bound as a ViewGroup; the view toggles its visibility to show progress.
    view = finder.findRequiredView(source, R.id.spinner_area, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner_area, "field 'spinner'");
  }

  /**
   * After unbind the view fields are null, so callers must not touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.funcButton = null;
    target.headerActivatedTextView = null;
    target.descriptionActivatedTextViewOne = null;
    target.descriptionActivatedTextViewTwo = null;
    target.spinner = null;
  }
}
