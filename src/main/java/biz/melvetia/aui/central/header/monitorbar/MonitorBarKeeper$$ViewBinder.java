/*
 * Finds the five monitor bar views by resource id in the given source and stores them on a
 * MonitorBarKeeper's fields, casting each to its field type. A missing id makes the required
 * lookup fail. unbind clears the same fields again.
 */
package biz.melvetia.aui.central.header.monitorbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import butterknife.ButterKnife;

public class MonitorBarKeeper$$ViewBinder<T extends MonitorBarKeeper> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aui_inapp_monitorbar, "field 'monitorBar'");
    target.monitorBar = finder.castView(view, R.id.aui_inapp_monitorbar, "field 'monitorBar'");
    view = finder.findRequiredView(source, R.id.aui_retry_area, "field 'retryArea'");
    // retryArea is declared as a plain View, so it is stored without a cast.
    target.retryArea = view;
    view = finder.findRequiredView(source, R.id.aui_progress, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.aui_progress, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.aui_text, "field 'text'");
    target.text = finder.castView(view, R.id.aui_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.aui_ic_info, "field 'infoIcon'");
    target.infoIcon = finder.castView(view, R.id.aui_ic_info, "field 'infoIcon'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the keeper must not call its setters until it is
    // bound again.
    target.monitorBar = null;
    target.retryArea = null;
    target.progressWheel = null;
    target.text = null;
    target.infoIcon = null;
  }
}
