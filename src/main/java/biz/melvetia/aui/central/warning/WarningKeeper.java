/*
 * Renders a WarningStore.State onto the warning screen's views and turns action button taps into
 * behaviour. The constructor binds the views through ButterKnife. Each bind chooses the button's
 * click handler from the state's scenario: a forced update opens the app's store listing, and
 * every other scenario posts a go-back action on the dispatcher the keeper was given. unbind
 * removes the handler before the base class unbinds. The nested Factory inflates the screen layout
 * so that list code can create keepers.
 */
package biz.melvetia.aui.central.warning;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;

public class WarningKeeper extends ViewKeeper<WarningStore.State> {

    @Bind(R.id.warning_header)
    TextView tvHeader;
    @Bind(R.id.warning_description)
    TextView tvDescription;
    /**
     * May be null when the inflated layout has no view with this id; code using it has to check
     * first.
     */
    @Nullable
    @Bind(R.id.warning_description2)
    TextView tvDescription2;
    @Nullable
    @Bind(R.id.warning_description3)
    TextView tvDescription3;
    @Nullable
    @Bind(R.id.warning_image)
    ImageView imageView;
    @Bind(R.id.warning_action_button)
    Button btnAction;
    public final Dispatcher dispatcher;
    final Typeface typeface;

    /**
     * ButterKnife.bind must run before any bind(State) call, because the click handlers are
     * attached to btnAction, which is null until then.
     */
    public WarningKeeper(View view, Dispatcher dispatcher, Typeface typeface) {
        super(view, new WarningActor());
        ButterKnife.bind(this, view);
        this.dispatcher = dispatcher;
        this.typeface = typeface;
    }

    @Override
    public void bind(WarningStore.State s) {
        super.bind(s);
        switch (s.type) {
            case SIGNUP:
                break;
            default:
        }
        // Each bind replaces the button's single click listener, so the handler always matches the
        // latest scenario rather than piling up. For example, FORCE_UPDATE opens the store, while
        // CONNECTIVITY falls to the default branch and goes back.
        switch (s.scenario) {
            // apply some additional view changes per scenario
            case FORCE_UPDATE:
                prepareUpdateButton();
                break;
            default:
                prepareGoBackButton();
        }
    }

    /**
     * The click handler looks up the package name when it runs, so the store page it opens is for
     * whichever app is installed.
     */
    private void prepareUpdateButton() {
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = view.getContext();
                String appPackageName = context.getPackageName();
                // The market: scheme needs an installed store app to handle it. When none is
                // found, startActivity throws ActivityNotFoundException and the same listing is
                // opened as a web page instead.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    private void prepareGoBackButton() {
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action goes to this keeper's dispatcher. WarningStore subscribes to it there
                // and turns it into a navigation action.
                dispatcher.post(new WarningAction.GoBackClicked());
            }
        });
    }

    private void prepareRetryButton() {
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatcher.post(new WarningAction.RetryClicked());
            }
        });
    }

    @Override
    public void unbind() {
        // The listener holds references to this keeper and its dispatcher, so it is cleared before
        // the base class releases its state.
        btnAction.setOnClickListener(null);
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<WarningStore.State> {

        private final Dispatcher dispatcher;
        private final Typeface typeface;

        public Factory(Dispatcher dispatcher, Typeface typeface) {
            this.dispatcher = dispatcher;
            this.typeface = typeface;
        }

        @Override
        @NotNull
        public Fitter.Binder<WarningStore.State> create(@Nullable ViewGroup viewGroup) {
            // The parent is used for the inflation context and layout params, but with
            // attachToRoot false the view is not added to it; the caller decides where the view
            // goes.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abapp_scr_warning, viewGroup, false);
            return new WarningKeeper(view, dispatcher, typeface);
        }
    }
}
