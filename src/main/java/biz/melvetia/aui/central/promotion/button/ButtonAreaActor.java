/*
 * Chooses whether the action button shows and which label it carries, based on the promotion
 * outcome in the store state. actOn maps the outcome to a string resource. The open-app outcomes
 * go through makeOpenAppButton, which picks an app name to format into the label. Every visible
 * case ends in makeButtonVisibleAndSetText, which reads resources from the keeper's view.
 */
package biz.melvetia.aui.central.promotion.button;

import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

import com.google.common.base.Optional;

public class ButtonAreaActor implements ViewActor<PromotionAreaStore.State, ButtonAreaKeeper> {

    @Override
    public void actOff(ButtonAreaKeeper v) {

    }

    @Override
    public void actOn(ButtonAreaKeeper v, PromotionAreaStore.State props) {
        // Each listed outcome makes the button row visible again, so a row hidden by an earlier
        // unlisted outcome comes back; any outcome not listed hides the whole button row.
        switch (props.outcome) {
            case NO_CAMPAIGN_TARIFF_FOR_APP:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_ok, Optional.<String>absent());
                break;
            case CAMPAIGN_ALREADY_ACTIVATED:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_ok, Optional.<String>absent());
                break;
            case CAMPAIGN_AVAILABLE:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_claim_offer, Optional.<String>absent());
                break;
            case CAMPAIGN_TARIFF_ACTIVATION_ERROR:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_retry, Optional.<String>absent());
                break;
            case CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL:
                makeOpenAppButton(v, props);
                break;
            case ALREADY_ACTIVE_TARIFF_FOR_APP:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_ok, Optional.<String>absent());
                break;
            case APP_NOT_ORIGINATED:
                makeOpenAppButton(v, props);
                break;
            case APP_NOT_INSTALLED:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_ok, Optional.<String>absent());
                break;
            case TARIFF_FETCH_ERROR:
                makeButtonVisibleAndSetText(v, R.string.promotion_header_button_retry, Optional.<String>absent());
                break;
            default:
                v.buttonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Name lookup order is the installed app's display name, then the campaign's application label
     * if it is non-empty, then a fixed fallback string; for example, no app and a campaign label
     * of "" falls through to the fallback.
     */
    private void makeOpenAppButton(ButtonAreaKeeper v, PromotionAreaStore.State props) {
        if (props.appOpt.isPresent()) {
            makeButtonVisibleAndSetText(v, R.string.promotion_header_button_open_app, Optional.of(props.appOpt.get().getDisplayName()));
        } else if (props.campaignOpt.isPresent() && !props.campaignOpt.get().getApplicationLabel().isEmpty()) {
            makeButtonVisibleAndSetText(v, R.string.promotion_header_button_open_app, Optional.of(props.campaignOpt.get().getApplicationLabel()));
        } else {
            makeButtonVisibleAndSetText(v, R.string.promotion_header_button_open_app, Optional.of(v.getView().getResources().getString(R.string.promotion_header_button_open_app_fallback)));
        }
    }

    private void makeButtonVisibleAndSetText(ButtonAreaKeeper v, int id, Optional<String> replaceString) {
        v.buttonLayout.setVisibility(View.VISIBLE);
        // With a replacement present, the resource is used as a format string and the name is
        // substituted into it; otherwise the plain string is shown.
        if (replaceString.isPresent()) {
            v.button.setText(v.getView().getResources().getString(id, replaceString.get()));
        } else {
            v.button.setText(v.getView().getResources().getString(id));
        }
    }
}
