/*
 * Holds one success row view for an app and tariff pair and hands its rendering to a SuccessActor
 * built with the row's mode. Its Factory inflates the row layout and creates one keeper per row,
 * passing on the mode the Factory itself was built with.
 */
package biz.melvetia.aui.activate.success;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.javatuples.Pair;
import org.jetbrains.annotations.NotNull;

public class SuccessKeeper extends ViewKeeper<Pair<App, Tariff>> {

    /**
     * These public fields and the package-private ones below are filled by ButterKnife.bind in the
     * constructor, not by direct assignment.
     */
    @Bind(R.id.success_text_one)
    public TextView successTextOne;
    @Bind(R.id.success_text_two)
    public TextView successTextTwo;
    @Bind(R.id.success_application)
    TextView application;
    @Bind(R.id.success_duration)
    TextView duration;
    @Bind(R.id.success_price)
    TextView price;

    public SuccessKeeper(@NotNull View view, Mode mode) {
        super(view, new SuccessActor(mode));
        // Until this line runs, every annotated field is null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Pair<App, Tariff> s) {
        super.bind(s);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static enum Mode {
        ACTIVATION, PROMOTION;
    }

    public static class Factory extends Fitter.Fit<Pair<App, Tariff>> {
        private final Mode mode;

        public Factory(Mode mode) {
            this.mode = mode;
        }

        @NotNull
        @Override
        public Fitter.Binder<Pair<App, Tariff>> create(@Nullable ViewGroup parent) {
            // Inflating with attachToRoot false returns the row view unattached, leaving it to the
            // list to add the view to the parent.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.abapp_ite_tariff_list_entry_successful_activated, parent, false);

            return new SuccessKeeper(v, mode);
        }

    }

}
