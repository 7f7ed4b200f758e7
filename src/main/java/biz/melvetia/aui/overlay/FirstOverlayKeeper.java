/*
 * Wraps the first onboarding overlay view, binding its continue button with ButterKnife and
 * posting OnboardingFirstOverlaySeen to the Dispatcher when it is clicked. The click listener is
 * attached only between bind and unbind, and a NoopActor handles the Boolean state.
 */
package biz.melvetia.aui.overlay;

import android.view.View;

import appdata.android.app.activity.overlay.OverlayActivityActions;
import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NoopActor;
import biz.melvetia.aui.ViewKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;

public class FirstOverlayKeeper extends ViewKeeper<Boolean> {
    private final Dispatcher dispatcher;

    @Bind(R.id.aui_onboarding_continue)
    public Button button;

    public
    FirstOverlayKeeper(Dispatcher dispatcher, @NotNull View view) {
        super(view, new NoopActor());
        this.dispatcher = dispatcher;
        // Fills button through the generated binder; the listener is set later, in bind, not here.
        ButterKnife.bind(this, view);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new OverlayActivityActions.OnboardingFirstOverlaySeen());
        }
    };

    @Override public void bind(Boolean s) {
        super.bind(s);
        button.setOnClickListener(onClick);
    }

    @Override public void unbind() {
        // Detaching the listener before the base unbind means clicks after unbinding post nothing.
        button.setOnClickListener(null);
        super.unbind();
    }
}
