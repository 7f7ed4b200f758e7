/*
 * Wires the OK button of the pricing help view to a back action chosen by where the view is
 * hosted. The constructor looks the button up under the root once. bind attaches one shared click
 * listener after the base keeper binds, and unbind detaches it before the base unbinds, so clicks
 * post only in between. The actor does nothing either way, so the Boolean state carries no data.
 */
package biz.melvetia.aui.central.help;

import android.view.View;

import appdata.android.app.activity.overlay.OverlayActivityActions;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.header.topbar.TopBarActions;

/**
 * Keeps the pricing help. While bound, its OK button goes back: in the overlay to the activation
 * area, in the central activity to the previous screen.
 */
public class HelpKeeper extends ViewKeeper<Boolean> {

    public enum Mode {
        OVERLAY,
        CENTRAL
    }

    private final Dispatcher dispatcher;
    private final Mode mode;
    private final View okButton;

    public HelpKeeper(View root, Dispatcher dispatcher, Mode mode) {
        super(root, new Actor());
        this.dispatcher = dispatcher;
        this.mode = mode;
        // The layout under root must contain this id; otherwise the field is null and bind fails
        // on it.
        this.okButton = root.findViewById(R.id.help_pricing_ok_btn);
    }

    /**
     * One listener instance is reused on every bind. mode is final, so a keeper always posts the
     * same action.
     */
    private final View.OnClickListener onOkClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (mode == Mode.OVERLAY) {
                dispatcher.post(new OverlayActivityActions.GoBack());
            } else {
                dispatcher.post(new TopBarActions.BackClicked());
            }
        }
    };

    @Override public void bind(Boolean s) {
        super.bind(s);
        okButton.setOnClickListener(onOkClick);
    }

    @Override public void unbind() {
        okButton.setOnClickListener(null);
        super.unbind();
    }

    static class Actor implements ViewActor<Boolean, HelpKeeper> {
        @Override public void actOn(HelpKeeper k, Boolean nothing) {
        }

        @Override public void actOff(HelpKeeper k) {
        }
    }
}
