/*
 * Renders a DebugStore.State onto a DebugKeeper's views and runs the enable button's cooldown.
 * actOn redraws only when the revision differs from the last one seen, since the store posts the
 * same mutable State object every time and the counter is its only sign of change. A user toggle
 * disables the button and queues a Handler message for five seconds later. Until that message
 * arrives, renders update the text views but leave the button alone. actOff drops the pending
 * message and clears the cooldown.
 */
package biz.melvetia.aui.central.header.debug;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import appdata.android.api.AppDataState;
import appdata.android.app.application.BuildTypeHelper;
import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;

import com.google.common.base.Optional;

/** The process of clicking and disabling the button makes this class... a bit complicated. */
public class DebugActor implements ViewActor<DebugStore.State, DebugKeeper>
{
    // -------------------------------------------------------------------------
    // Variables

    /** Revision of the last time we rendered the UI. */
    private int lastRevision = 0;

    /** Reference to the enable button, unlocked by {@link #handler}. */
    private Optional<Button> enableButton;

    /** Does {@link appdata.android.api.AppDataState} equal {@link appdata.android.api.AppDataState#ACTIVE}? */
    private boolean enabled;

    /** Is the button disabled for the cooldown period. */
    private boolean coolDownOngoing = false;

    /** Main handler. */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(final Message msg)
        {
            // enableButton is absent after actOff, so a late message changes nothing; the label is
            // read at delivery time, so it follows the latest enabled value rather than the one at
            // cooldown start.
            if (enableButton.isPresent())
            {
                unlockButton(enableButton.get(), getButtonLabel());
            }
            return true;
        }
    });


    // -------------------------------------------------------------------------
    // Methods IN

    /** Actor lifecycle. */
    @Override
    public void actOn(final DebugKeeper keeper, final DebugStore.State state)
    {
        // lastRevision starts at 0 and State.revision at 1, so the first call always renders.
        if (state.revision != lastRevision)
        {
            this.enabled = state.appDataState == AppDataState.ACTIVE;
            this.enableButton = Optional.fromNullable(keeper.btnEnable);
            this.lastRevision = state.revision;

            // Hide if not in debug mode.
            if (isNotDebugBuild(state))
            {
                visibility(false, keeper.btnEnable, keeper.btnSwitchBackend, keeper.layoutDebug);
            }
            else
            {
                visibility(true, keeper.btnEnable, keeper.btnSwitchBackend, keeper.layoutDebug);
            }

            setValuesForTextViews(keeper, state);

            // Example: an ENABLE click makes the store emit with appdataStateChangedByUser true,
            // so the button shows the progress text; if the environment then reports the new state
            // within five seconds, that render comes with the flag false and coolDownOngoing still
            // true, so neither branch touches the button and the handler restores it later.
            if (state.appdataStateChangedByUser && (enableButton.isPresent() && !coolDownOngoing))
            {
                coolDownOngoing = true;
                // Execute cooldown process for start up or shut down.
                doCooldown(enableButton.get());
            }
            else if (!coolDownOngoing)
            {
                // Change button label if cooldown is not ongoing, meaning in IDLE.
                keeper.btnEnable.setText(getButtonLabel());
                keeper.btnEnable.setEnabled(true); // just in case
            }
        }
    }

    /** Actor lifecycle. */
    @Override
    public void actOff(final DebugKeeper keeper)
    {
        // Removes the queued unlock so none runs after switching off, and resets the cooldown so
        // the next render can start a fresh one or restore the label.
        handler.removeMessages(0);
        enableButton = Optional.absent();
        coolDownOngoing = false;
    }


    // -------------------------------------------------------------------------
    // Methods PRIVATE

    private void setValuesForTextViews(final DebugKeeper keeper, final DebugStore.State state)
    {
        Resources res = keeper.getView().getResources();
        keeper.tvBackend.setText(res.getString(R.string.dialog_scr_debug_info_backend, state.backendAddress));
        keeper.tvPersonalize.setText(res.getString(R.string.dialog_scr_debug_info_personalize, state.personalizeAddress));
        keeper.tvState.setText(getStateString(res, state));
        keeper.tvAppVersion.setText(res.getString(R.string.dialog_scr_debug_info_app_version, state.appVersion));
        keeper.tvLibVersion.setText(res.getString(R.string.dialog_scr_debug_info_lib_version, state.libVersion));
        keeper.tvCertificateId.setText(res.getString(R.string.dialog_scr_debug_info_certificate, state.certificateId));
        keeper.tvMsdisdn.setText(res.getString(R.string.dialog_scr_debug_info_msisdn, state.msisdn));
        keeper.tvFlavor.setText(res.getString(R.string.dialog_scr_debug_info_flavor, state.flavor + " (" + state.buildType + ")"));
    }

    private String getStateString(final Resources res, final DebugStore.State state)
    {
        // Only a HALT state with a reason gets the combined text, e.g. HALT with reason R becomes
        // "HALT (R)" inside the state string; any other state, or HALT without a reason, shows the
        // state alone.
        if (state.appDataState == AppDataState.HALT && state.haltReason.isPresent())
        {
            String combine = String.format("%s (%s)", state.appDataState, state.haltReason.get());
            return res.getString(R.string.dialog_scr_debug_info_state, combine);
        }
        return res.getString(R.string.dialog_scr_debug_info_state, state.appDataState);
    }

    private void visibility(boolean show, View... views)
    {
        for (View view : views)
        {
            if (show)
            {
                view.setVisibility(View.VISIBLE);
            }
            else
            {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void doCooldown(final Button v)
    {
        v.setText("IN PROGRESS...");
        v.setEnabled(false);
        Message msg = handler.obtainMessage(0);
        // Message id 0 is the same one unlockButton and actOff remove, and the 5000 ms delay is
        // the cooldown length.
        handler.sendMessageDelayed(msg, 5000);
    }

    private void unlockButton(final Button button, final String buttonLabel)
    {
        button.setEnabled(true);
        button.setText(buttonLabel);
        // Removes any other queued unlock, then ends the cooldown so the next user toggle can
        // start one.
        handler.removeMessages(0);
        coolDownOngoing = false;
    }

    private String getButtonLabel()
    {
        return enabled ? "DISABLE" : "ENABLE";
    }

    private boolean isNotDebugBuild(final DebugStore.State state)
    {
        return !BuildTypeHelper.isBuildType(BuildTypeHelper.Type.DEBUG);
    }
}
