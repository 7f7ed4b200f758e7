/*
 * Attaches FixedHeaderAreaKeeper's three header fields to their views in source. The phone-number
 * view is cast to the field's TextView type, while the functionality and Q&A entries are stored as
 * plain Views. Each lookup is required, so the layout must contain all three ids. unbind nulls the
 * same fields, so the keeper releases the views.
 */
package biz.melvetia.aui.central.profile.header;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class FixedHeaderAreaKeeper$$ViewBinder<T extends FixedHeaderAreaKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_phone_number_textview, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.profile_phone_number_textview, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.profile_appdata_functionality_layout, "field 'appdataFunctionalityEntry'");
    target.appdataFunctionalityEntry = view;
    view = finder.findRequiredView(source, R.id.profile_qa_layout, "field 'qaEntry'");
    target.qaEntry = view;
  }

  @Override public void unbind(T target) {
    target.phoneNumberTv = null;
    target.appdataFunctionalityEntry = null;
    target.qaEntry = null;
  }
}
