/*
 * Binds DebugKeeper's fields to views in the debug layout by id and routes the four button clicks
 * to DebugKeeper.onEnable; unbind clears the same thirteen fields. ButterKnife.bind in
 * DebugKeeper's constructor uses this binder, so the fields are set before any State is rendered.
 */
package biz.melvetia.aui.central.header.debug;

import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DebugKeeper$$ViewBinder<T extends DebugKeeper> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is missing from source, so
   * the layout must contain all thirteen ids; castView then checks that the view fits the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_btn_enable, "field 'btnEnable' and method 'onEnable'");
    target.btnEnable = finder.castView(view, R.id.ad_dialog_debug_btn_enable, "field 'btnEnable'");
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run its queued re-enable, so a quick double tap posts one ButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnable(p0);
      }
    });
    // All four buttons go to the same onEnable method, which tells them apart by each view's tag,
    // not by id.
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_btn_app_info, "field 'btnAppInfo' and method 'onEnable'");
    target.btnAppInfo = finder.castView(view, R.id.ad_dialog_debug_btn_app_info, "field 'btnAppInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnable(p0);
      }
    });
    // The switch-backend click reaches the store as SWITCH_BACKEND only if this view's tag holds
    // exactly that name.
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_btn_switch_backend, "field 'btnSwitchBackend' and method 'onEnable'");
    target.btnSwitchBackend = finder.castView(view, R.id.ad_dialog_debug_btn_switch_backend, "field 'btnSwitchBackend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnable(p0);
      }
    });
    // Likewise, the report-bug click becomes REPORT_BUG only through this view's tag text.
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_btn_report_bug, "field 'btnReportBug' and method 'onEnable'");
    target.btnReportBug = finder.castView(view, R.id.ad_dialog_debug_btn_report_bug, "field 'btnReportBug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnable(p0);
      }
    });
    // The container and the eight text views are only looked up and cast; they get no listener.
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_layout_debug, "field 'layoutDebug'");
    target.layoutDebug = finder.castView(view, R.id.ad_dialog_debug_layout_debug, "field 'layoutDebug'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_backend, "field 'tvBackend'");
    target.tvBackend = finder.castView(view, R.id.ad_dialog_debug_info_backend, "field 'tvBackend'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_personalize, "field 'tvPersonalize'");
    target.tvPersonalize = finder.castView(view, R.id.ad_dialog_debug_info_personalize, "field 'tvPersonalize'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.ad_dialog_debug_info_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.ad_dialog_debug_info_app_version, "field 'tvAppVersion'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_lib_version, "field 'tvLibVersion'");
    target.tvLibVersion = finder.castView(view, R.id.ad_dialog_debug_info_lib_version, "field 'tvLibVersion'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_certificate, "field 'tvCertificateId'");
    target.tvCertificateId = finder.castView(view, R.id.ad_dialog_debug_info_certificate, "field 'tvCertificateId'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_msisdn, "field 'tvMsdisdn'");
    target.tvMsdisdn = finder.castView(view, R.id.ad_dialog_debug_info_msisdn, "field 'tvMsdisdn'");
    view = finder.findRequiredView(source, R.id.ad_dialog_debug_info_flavor, "field 'tvFlavor'");
    target.tvFlavor = finder.castView(view, R.id.ad_dialog_debug_info_flavor, "field 'tvFlavor'");
  }

  /**
   * Sets all thirteen bound fields back to null, releasing the views.
   */
  @Override public void unbind(T target) {
    target.btnEnable = null;
    target.btnAppInfo = null;
    target.btnSwitchBackend = null;
    target.btnReportBug = null;
    target.layoutDebug = null;
    target.tvBackend = null;
    target.tvPersonalize = null;
    target.tvState = null;
    target.tvAppVersion = null;
    target.tvLibVersion = null;
    target.tvCertificateId = null;
    target.tvMsdisdn = null;
    target.tvFlavor = null;
  }
}
