/*
 * Holds the header's views and hands each ActivateAreaStore.State to a HeaderAreaActor through the
 * ViewKeeper base class. Butter Knife fills the annotated fields in the constructor. The
 * Dispatcher carries close clicks out as HeaderAreaActions.CloseClicked, and the nested Factory
 * inflates the header layout and wraps it in a keeper.
 */
package biz.melvetia.aui.activate.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.android.app.widget.MaskIconView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HeaderAreaKeeper extends ViewKeeper<ActivateAreaStore.State> {

    /**
     * Public so HeaderAreaActor can read and change these views directly; each stays null until
     * ButterKnife.bind in the constructor fills it.
     */
    @Bind(R.id.aui_icon_app)        public MaskIconView appIcon;
    @Bind(R.id.aui_intro)           public TextView intro;
    @Bind(R.id.aui_info_group)      public ViewGroup infoGroup;
    @Bind(R.id.aui_info_expiration) public TextView infoExpiration;
    @Bind(R.id.aui_info_state)      public ImageView infoState;
    @Bind(R.id.aui_info_description) public TextView infoDescription;
    @Bind(R.id.aui_error_group)     public ViewGroup errorGroup;
    @Bind(R.id.aui_error_header)    public TextView errorHeader;
    @Bind(R.id.aui_error_message)   public TextView errorMessage;

    private final Dispatcher dispatcher;

    public HeaderAreaKeeper(Dispatcher dispatcher, @NotNull View view) {
        super(view, new HeaderAreaActor());
        this.dispatcher = dispatcher;
        // Fills the @Bind fields through the generated view binder; the dispatcher is stored
        // before this, and the views are usable only after it.
        ButterKnife.bind(this, view);
    }

    @Override public void bind(ActivateAreaStore.State state) {
        super.bind(state);
    }

    @Override public void unbind() {
        super.unbind();
    }

    /**
     * Posts a fresh CloseClicked on each click, using the dispatcher saved by the constructor.
     */
    View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new HeaderAreaActions.CloseClicked());
        }
    };

    public static class Factory extends Fitter.Fit<ActivateAreaStore.State> {
        private final Dispatcher dispatcher;

        public Factory(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override @NotNull public Fitter.Binder<ActivateAreaStore.State> create(
                @Nullable ViewGroup parent) {
            // With attachToRoot false, parent only supplies the context and layout params, and the
            // returned view is not yet attached to it.
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.aui_area_tariffs_header, parent, false
            );
            return new HeaderAreaKeeper(dispatcher, v);
        }
    }
}
