/*
 * Connects the warning screen's layout views to the fields of a WarningKeeper and clears them
 * again. In bind, the header, description and action button must be present in the layout, while
 * the second and third descriptions and the image may be missing and are then left null. unbind
 * sets all six fields back to null so the views are no longer referenced once the screen is torn
 * down.
 */
package biz.melvetia.aui.central.warning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class WarningKeeper$$ViewBinder<T extends WarningKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup names the field, so a missing required view or a view of
    // the wrong type is reported against that field.
    view = finder.findRequiredView(source, R.id.warning_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.warning_header, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.warning_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.warning_description, "field 'tvDescription'");
    // An optional lookup returns null when the layout has no such id, and the field then stays
    // null; this is why the matching fields are marked @Nullable.
    view = finder.findOptionalView(source, R.id.warning_description2, null);
    target.tvDescription2 = finder.castView(view, R.id.warning_description2, "field 'tvDescription2'");
    view = finder.findOptionalView(source, R.id.warning_description3, null);
    target.tvDescription3 = finder.castView(view, R.id.warning_description3, "field 'tvDescription3'");
    view = finder.findOptionalView(source, R.id.warning_image, null);
    target.imageView = finder.castView(view, R.id.warning_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.warning_action_button, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.warning_action_button, "field 'btnAction'");
  }

  @Override public void unbind(T target) {
    target.tvHeader = null;
    target.tvDescription = null;
    target.tvDescription2 = null;
    target.tvDescription3 = null;
    target.imageView = null;
    target.btnAction = null;
  }
}
