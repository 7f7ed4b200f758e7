/*
 * Keeps the overlay top bar: it binds the TopBar and back views with ButterKnife, pairs with
 * OverlayTopbarActor for visibility changes, and wires click handlers that post actions to the
 * Dispatcher. Close posts HeaderAreaActions.CloseClicked and back posts
 * OverlayActivityActions.GoBack. The handlers are attached in bind after the base bind and removed
 * in unbind before the base unbind.
 */
package biz.melvetia.aui.overlay;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.activity.overlay.OverlayActivityActions;
import appdata.android.app.screen.overlay.signup.SignupScreenView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.aui.activate.header.HeaderAreaActions;
import biz.melvetia.aui.central.header.topbar.TopBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

import org.jetbrains.annotations.NotNull;

public class OverlayTopbarKeeper extends ViewKeeper<OverlayTopbarKeeper.StateWrapper> {
    private final Dispatcher dispatcher;

    @Bind(R.id.aui_topbar_tariffs)
    public TopBar topBar;

    @Bind(R.id.ad_topbar_back)
    public ViewGroup back;

    /**
     * Pairs the signup mode with an optional activate-area state so both arrive as one bound
     * value; when the option is absent the actor applies only the mode.
     */
    public static class StateWrapper {
        public final SignupScreenView.Mode mode;
        public final Optional<ActivateAreaStore.State> activateStateOpt;
        public StateWrapper(SignupScreenView.Mode mode,
                            Optional<ActivateAreaStore.State> activateStateOpt)
        {

            this.mode = mode;
            this.activateStateOpt = activateStateOpt;
        }
    }
    public
    OverlayTopbarKeeper(Dispatcher dispatcher, @NotNull View view) {
        super(view, new OverlayTopbarActor());
        this.dispatcher = dispatcher;
        // Must come before the next line, which dereferences topBar.
        ButterKnife.bind(this, view);
        // Close starts visible; the actor may hide it later depending on mode and activation
        // state.
        topBar.setCloseVisibility(View.VISIBLE);
    }

    View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new HeaderAreaActions.CloseClicked());
        }
    };


    View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new OverlayActivityActions.GoBack());
        }
    };

    @Override public void bind(StateWrapper s) {
        super.bind(s);
        topBar.setOnCloseClickListener(onCloseClick);
        back.setOnClickListener(onBackClick);
    }

    @Override public void unbind() {
        // Clearing both listeners stops clicks after unbinding from posting actions.
        topBar.setOnCloseClickListener(null);
        back.setOnClickListener(null);
        super.unbind();
    }

}
