/*
 * Owns a non-cancelable dialog built from its own inflated layout, separate from the row view, and
 * links it to the Dispatcher. bind registers with the dispatcher and attaches the button
 * listeners; unbind detaches them, dismisses the dialog and unregisters. A button click posts an
 * action and closes the dialog, while OfflineDialogActor decides from state when to show or
 * dismiss it.
 */
package biz.melvetia.aui.activate.offlinedialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;

import butterknife.Bind;
import butterknife.ButterKnife;

public class OfflineDialogKeeper extends ViewKeeper<ActivateAreaStore.State> {
    @Bind(R.id.offline_apps_ok_btn)
    Button addAppToOfflineModeBtn;

    @Bind(R.id.offline_apps_cancel_btn)
    Button cancelBtn;

    @Bind(R.id.offline_apps_header)
    TextView headerTv;

    @Bind(R.id.offline_apps_description)
    TextView descriptionTv;

    Dialog dialog;
    ViewGroup layout;
    private final Dispatcher dispatcher;

    public OfflineDialogKeeper(Dispatcher dispatcher, View view) {
        super(view, new OfflineDialogActor());
        this.dispatcher = dispatcher;
        dialog = createDialog(view);

        // Binds against layout, which createDialog sets, so the dialog has to be created first.
        ButterKnife.bind(this, layout);
    }

    public Dialog createDialog(View view) {
        // Inflated with no parent because the dialog window hosts it.
        layout = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.abapp_scr_dialog_offline_mode, null);
        layout.setVisibility(View.VISIBLE);
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The back key and outside touches can't close the dialog; only the buttons or the actor
        // can.
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void bind(ActivateAreaStore.State s) {
        super.bind(s);
        dispatcher.register(this);
        addAppToOfflineModeBtn.setOnClickListener(onAddAppToOfflineModeClick);
        cancelBtn.setOnClickListener(onCancelClick);
    }

    @Override
    public void unbind() {
        addAppToOfflineModeBtn.setOnClickListener(null);
        cancelBtn.setOnClickListener(null);
        // Dismissing here means no dialog stays on screen once the row is unbound.
        if (null != dialog)
            dialog.dismiss();
        dispatcher.unregister(this);
        super.unbind();
    }

    View.OnClickListener onAddAppToOfflineModeClick = new View.OnClickListener() {
        public void onClick(View v) {
            dispatcher.post(new OfflineDialogActions.AddToOfflineMode());
            if (null != dialog)
                dialog.dismiss();
        }
    };

    View.OnClickListener onCancelClick = new View.OnClickListener() {
        public void onClick(View v) {
            dispatcher.post(new OfflineDialogActions.Cancel());
            // Uses cancel rather than dismiss, which also fires any cancel listener set on the
            // dialog.
            if (null != dialog)
                dialog.cancel();
        }
    };
}
