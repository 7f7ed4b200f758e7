/*
 * Turns the outcome in a promotion area state into the one or two lines of message text shown by
 * an InfoAreaKeeper. actOn switches on state.outcome, and for some outcomes on the attached fetch
 * or activation error. It writes a localized string into textOne, then either shows textTwo with a
 * second string or hides it. actOff does nothing, so the text stays on the views until the next
 * actOn call.
 */
package biz.melvetia.aui.central.promotion.info;

import android.view.View;

import appdata.android.api.Errors;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

public class InfoAreaActor implements ViewActor<PromotionAreaStore.State, InfoAreaKeeper> {

    @Override
    public void actOn(InfoAreaKeeper keeper, final PromotionAreaStore.State state) {
        // Outcomes not listed here reach the empty default and leave both views as they were,
        // including text from an earlier state.
        switch (state.outcome) {
            // This case and NO_CAMPAIGN_TARIFF_FOR_APP show the same not-available pair of
            // strings.
            case CAMPAIGN_ALREADY_ACTIVATED:
                setTextForTv(keeper.textOne, R.string.promotion_info_error_promotion_not_available_for_app_one);

                // textTwo is made visible explicitly because other outcomes set the same view to
                // GONE.
                keeper.textTwo.setVisibility(View.VISIBLE);
                setTextForTv(keeper.textTwo, R.string.promotion_info_error_promotion_not_available_for_app_two);
                break;
            case NO_CAMPAIGN_TARIFF_FOR_APP:
                setTextForTv(keeper.textOne, R.string.promotion_info_error_promotion_not_available_for_app_one);

                keeper.textTwo.setVisibility(View.VISIBLE);
                setTextForTv(keeper.textTwo, R.string.promotion_info_error_promotion_not_available_for_app_two);
                break;
            case ALREADY_ACTIVE_TARIFF_FOR_APP:
                // The format string takes two arguments: with an app present, its display name is
                // passed for both; otherwise two separate fallback strings fill them.
                if (state.appOpt.isPresent()) {
                    String appDisplayName = state.appOpt.get().getDisplayName();
                    keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_already_active_tariff_for_app_one,
                            appDisplayName, appDisplayName));
                } else {
                    keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_already_active_tariff_for_app_one,
                            keeper.getView().getResources().getString(R.string.promotion_info_text_app_fallback_one),
                            keeper.getView().getResources().getString(R.string.promotion_info_text_app_fallback_two)));
                }

                keeper.textTwo.setVisibility(View.GONE);
                break;
            case TARIFF_FETCH_ERROR:
                // Only a present error whose id is BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE gets
                // the balance message; an absent error or any other id gets the generic
                // fetch-error line with textTwo hidden.
                if (state.tariffFetchError.isPresent() && state.tariffFetchError.get().getErrorId() ==
                        Errors.Eid.BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE) {
                    // Special tariff error - not enough balance for any tariff
                    keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_one));

                    keeper.textTwo.setVisibility(View.VISIBLE);
                    setTextForTv(keeper.textTwo, R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_two);
                } else {
                    keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_tariff_fetch_error_one));

                    keeper.textTwo.setVisibility(View.GONE);
                }
                break;
            case CAMPAIGN_TARIFF_ACTIVATION_ERROR:
                // With no activation error attached, nothing is written, so the views keep
                // whatever the previous state left.
                if (state.activationError.isPresent()) {
                    switch(state.activationError.get().getErrorId()) {
                        case BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE:
                            keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_one));

                            keeper.textTwo.setVisibility(View.VISIBLE);
                            setTextForTv(keeper.textTwo, R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_two);
                            break;
                        // Handled like the no-tariffs case, with the same not-enough-balance pair.
                        case BUSINESS_TARIFF_NOT_AFFORDABLE:
                            keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_one));

                            keeper.textTwo.setVisibility(View.VISIBLE);
                            setTextForTv(keeper.textTwo, R.string.promotion_info_error_campaign_tariff_activation_error_not_enough_balance_two);
                            break;
                        // Any other error id gets the fallback activation-error pair.
                        default:
                            keeper.textOne.setText(keeper.getView().getResources().getString(R.string.promotion_info_error_campaign_tariff_activation_error_fallback_one));

                            keeper.textTwo.setVisibility(View.VISIBLE);
                            setTextForTv(keeper.textTwo, R.string.promotion_info_error_campaign_tariff_activation_error_fallback_two);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void actOff(InfoAreaKeeper keeper) {
    }

    /**
     * Looks up the string through the TextView's own resources, for branches whose strings need no
     * format arguments.
     */
    private void setTextForTv(TextView tv, int strId) {
        tv.setText(tv.getResources().getString(strId));
    }

}
