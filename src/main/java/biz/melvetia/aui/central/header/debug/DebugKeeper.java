/*
 * Holds the debug dialog's views, bound by ButterKnife, together with its own DebugActor, and
 * turns button clicks into ButtonClick events on the secondary dispatcher. bind hands a State to
 * the base class and then subscribes the keeper; unbind unsubscribes first, in the reverse order.
 */
package biz.melvetia.aui.central.header.debug;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

public class DebugKeeper extends ViewKeeper<DebugStore.State>
{
    // -------------------------------------------------------------------------
    // Members
    @Bind(R.id.ad_dialog_debug_btn_enable)
    Button btnEnable;


    @Bind(R.id.ad_dialog_debug_btn_app_info)
    Button btnAppInfo;


    @Bind(R.id.ad_dialog_debug_btn_switch_backend)
    Button btnSwitchBackend;


    @Bind(R.id.ad_dialog_debug_btn_report_bug)
    Button btnReportBug;


    @Bind(R.id.ad_dialog_debug_layout_debug)
    ViewGroup layoutDebug;


    @Bind(R.id.ad_dialog_debug_info_backend)
    TextView tvBackend;


    @Bind(R.id.ad_dialog_debug_info_personalize)
    TextView tvPersonalize;


    @Bind(R.id.ad_dialog_debug_info_state)
    TextView tvState;


    @Bind(R.id.ad_dialog_debug_info_app_version)
    TextView tvAppVersion;


    @Bind(R.id.ad_dialog_debug_info_lib_version)
    TextView tvLibVersion;


    @Bind(R.id.ad_dialog_debug_info_certificate)
    TextView tvCertificateId;


    @Bind(R.id.ad_dialog_debug_info_msisdn)
    TextView tvMsdisdn;


    @Bind(R.id.ad_dialog_debug_info_flavor)
    TextView tvFlavor;

    private Dispatcher secDispatcher;

    public DebugKeeper(Dispatcher secDispatcher, @NotNull final View view)
    {
        // Each keeper creates its own actor, so the actor's revision and cooldown state live and
        // end with this keeper; ButterKnife.bind must finish before any bind call because
        // rendering reads these fields.
        super(view, new DebugActor());
        ButterKnife.bind(this, view);
        this.secDispatcher = secDispatcher;
    }

    @Override
    public void bind(final DebugStore.State state)
    {
        super.bind(state);
        secDispatcher.register(this);
    }

    @Override
    public void unbind()
    {
        secDispatcher.unregister(this);
        super.unbind();
    }

    @OnClick({R.id.ad_dialog_debug_btn_enable, R.id.ad_dialog_debug_btn_app_info, R.id.ad_dialog_debug_btn_switch_backend,
              R.id.ad_dialog_debug_btn_report_bug})
    public void onEnable(final View v)
    {
        try
        {
            // The view's tag text must equal a Buttons constant name exactly, e.g. tag REPORT_BUG
            // gives Buttons.REPORT_BUG; a missing tag or any other text throws, the catch below
            // swallows it, and nothing is posted.
            final Buttons button = Buttons.valueOf(v.getTag().toString());
            if (button != null)
            {
                secDispatcher.post(new DebugActions.ButtonClick(button));
            }
        }
        catch (Exception e)
        {
            // Ignores views without a valid button tag.
        }
    }

    /**
     * Names must stay in step with the buttons' tags, since onEnable looks them up with valueOf,
     * and with DebugStore's switch over them.
     */
    public enum Buttons
    {
        /**
         * Enables or disables AppData.
         */
        ENABLE,

        /**
         * Opens the app info debug dialog.
         */
        APP_INFO,

        /**
         * Opens the switch backend dialog.
         */
        SWITCH_BACKEND,

        /**
         * Sends a bug report.
         */
        REPORT_BUG
    }

}
