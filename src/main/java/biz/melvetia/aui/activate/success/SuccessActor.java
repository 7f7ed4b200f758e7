/*
 * Fills the success row's five text views from an app and tariff pair, choosing the headline by
 * the mode fixed at construction. SuccessKeeper creates this actor and owns the views it writes
 * to, and the actor keeps no state besides the mode.
 */
package biz.melvetia.aui.activate.success;

import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.header.TimeUtil;

import com.google.common.base.Optional;

import org.javatuples.Pair;

public class SuccessActor implements ViewActor<Pair<App, Tariff>, SuccessKeeper> {
    private final SuccessKeeper.Mode mode;

    public SuccessActor(SuccessKeeper.Mode mode) {
        this.mode = mode;
    }

    @Override
    public void actOn(SuccessKeeper k, Pair<App, Tariff> s) {
        // The second text uses the app's display name as its format argument in both modes.
        k.successTextTwo.setText(getText(k, R.string.promotion_success_text_two, Optional.of(s.getValue0().getDisplayName())));
        setApplication(k, s.getValue0());
        // With no tariff, the duration and price views keep whatever they showed before, while the
        // app line is still written.
        if (s.getValue1() != null) {
            setDuration(k, s.getValue1());
            setPrice(k, s.getValue1());
        }

        switch (mode) {
            case ACTIVATION:
                k.successTextOne.setText(getText(k, R.string.tariff_activation_success, Optional.of(s.getValue0().getDisplayName())));
                break;
            // PROMOTION passes absent, so getText returns the resource text with nothing
            // substituted.
            case PROMOTION:
                k.successTextOne.setText(getText(k, R.string.promotion_success_text_one, Optional.<String>absent()));
                break;
        }
    }

    /**
     * With a value, getString fills the resource's format placeholder and returns a plain String;
     * without one, getText returns the resource as stored, keeping any styling.
     */
    private final CharSequence getText(ViewKeeper k, int id, Optional<String> replaceWith) {
        return replaceWith.isPresent() ?
                k.getView().getResources().getString(id, replaceWith.get()) :
                k.getView().getResources().getText(id);
    }

    @Override
    public void actOff(SuccessKeeper k) {
    }

    private void setApplication(SuccessKeeper k, App app) {
        k.application.setText(k.getView().getResources().getString(R.string.promotion_summary_application, app.getDisplayName()));
    }

    private void setDuration(SuccessKeeper k, Tariff tariff) {
        String duration = TimeUtil.makeTariffLabel(k.getView().getResources(), tariff.getDuration());
        k.duration.setText(k.getView().getResources().getString(R.string.promotion_summary_duration, duration));
    }

    private void setPrice(SuccessKeeper k, Tariff tariff) {
        k.price.setText(k.getView().getResources().getString(R.string.promotion_summary_price, tariff.getFormattedPrice()));
    }
}
