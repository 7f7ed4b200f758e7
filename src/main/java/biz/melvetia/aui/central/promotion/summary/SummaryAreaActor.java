/*
 * Fills the promotion summary area from a PromotionAreaStore.State and picks what to show from the
 * state's outcome. actOn first hides the footer. For each handled outcome it then sets which of
 * the divider, details, duration, price and footer are visible, and writes the text through the
 * private helpers. Header and body come from the campaign message's per-language maps, keyed by
 * the device language and falling back to "en". actOff does nothing.
 */
package biz.melvetia.aui.central.promotion.summary;

import android.view.View;

import appdata.android.api.AppData;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.message.CampaignMessage;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.header.TimeUtil;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

import org.joda.time.Duration;

/**
 * <p>Sets the displayed values in the summary area for the currently active model (defined by
 * State). </p>
 */
public class SummaryAreaActor implements ViewActor<PromotionAreaStore.State,SummaryAreaKeeper> {

    @Override
    public void actOn(final SummaryAreaKeeper keeper, final PromotionAreaStore.State state)
    {
        /** hide the footer all the time (by default), is set visible when necessary */
        keeper.footer.setVisibility(View.GONE);

        // Any outcome other than the three cases below leaves every view as it was, apart from the
        // footer hidden above.
        switch (state.outcome) {

            case APP_NOT_INSTALLED: {

                // Without an installed app the divider and details block are hidden, so this
                // outcome shows no duration, price or expiry.
                keeper.divider.setVisibility(View.GONE);
                keeper.details.setVisibility(View.GONE);

                /**
                 * is present the campaign
                 */

                if (state.campaignOpt.isPresent()) {
                    final CampaignMessage message = state.campaignOpt.get();
                    final String language = keeper.getView().getResources().getConfiguration
                      ().locale.getLanguage();
                    setHeader(keeper, message, language);
                    setBody(keeper, message, language);
                    
                    // Reads the body back from the TextView, so setBody must run first. For
                    // example, a body "Save 20%" becomes "Save 20%", three newlines, then "*", the
                    // not-installed hint formatted with an empty argument, and "*".
                    String all = keeper.body.getText().toString();
                    all = all + "\n\n\n*" + keeper.getView().getResources().getString(R.string
                      .promotion_summary_body_app_not_installed, "") + "*";
                    keeper.body.setText(all);
                    // Leaving the switch here skips the install suggestion below.
                    break;
                }

                /**
                 * else, campaign is not present, therefore is necessary to check for applications
                 */
                else // suggest to install the application
                {
                    // With no campaign, the header fills the not-installed format with appOpt's
                    // display name when an app is present, and otherwise with the fallback app
                    // text.
                    if (state.appOpt.isPresent()) {
                        setTextForTv(keeper.header, R.string
                          .promotion_summary_header_app_not_installed, state.appOpt.get()
                          .getDisplayName());
                    }
                    else if (state.campaignOpt.isPresent() && !state.campaignOpt.get()
                      .getApplicationLabel().isEmpty()) {
                        setTextForTv(keeper.header, R.string
                          .promotion_summary_header_app_not_installed, state.campaignOpt.get()
                          .getApplicationLabel());
                    }
                    else {
                        setTextForTv(keeper.header, R.string
                          .promotion_summary_header_app_not_installed,
                          keeper.getView().getResources().getString(R.string
                            .promotion_summary_text_app_fallback));
                    }
                    // The body is the same not-installed hint that the campaign branch appends,
                    // formatted with an empty argument.
                    setTextForTv(keeper.body, R.string
                      .promotion_summary_body_app_not_installed, "");
                }

                break;
            }



            // This is the only outcome that shows the footer. Duration and price are hidden even
            // when a tariff exists, so the expiry is the only detail shown. Without a campaign,
            // nothing changes beyond the hidden footer.
            case APP_NOT_ORIGINATED: {

                if (state.campaignOpt.isPresent()) {
                    final CampaignMessage message = state.campaignOpt.get();

                    keeper.divider.setVisibility(View.VISIBLE);
                    keeper.details.setVisibility(View.VISIBLE);
                    keeper.footer.setVisibility(View.VISIBLE); // <-- show the footer
                    keeper.duration.setVisibility(View.GONE);
                    keeper.price.setVisibility(View.GONE);
                    final String language = keeper.getView().getResources().getConfiguration()
                      .locale.getLanguage();
                    setHeader(keeper, message, language);
                    setBody(keeper, message, language);
                    setExpiresIn(keeper, message);
                }
            }

            // This break sits outside the case's braces but still ends the case.
            break;

            case CAMPAIGN_AVAILABLE: {
                if (state.campaignOpt.isPresent()) {
                    final CampaignMessage message = state.campaignOpt.get();

                    keeper.divider.setVisibility(View.VISIBLE);
                    keeper.details.setVisibility(View.VISIBLE);
                    final String language = keeper.getView().getResources().getConfiguration()
                      .locale.getLanguage();
                    setHeader(keeper, message, language);
                    setBody(keeper, message, language);

                    // Duration and price are filled and made visible only when a tariff is
                    // present.
                    if (state.tariff.isPresent()) {
                        setDuration(keeper, state.tariff.get());
                        setPrice(keeper, state.tariff.get());
                    }
                    setExpiresIn(keeper, message);
                }
            }

            break;
        }
    }

    /**
     * Turns the tariff duration into a label with TimeUtil and places it in the duration format
     * string. It also makes the view visible, because the not-originated case hides it.
     */
    private void setDuration(final SummaryAreaKeeper keeper, final Tariff tariff)
    {
        final String label = TimeUtil.makeTariffLabel(keeper.getView().getResources(),
          tariff.getDuration());
        keeper.duration.setVisibility(View.VISIBLE);
        keeper.duration.setText(keeper.getView().getResources().getString(R.string
          .promotion_summary_duration, label));
    }

    /**
     * Places the tariff's already formatted price into the price format string and makes the view
     * visible again.
     */
    private void setPrice(final SummaryAreaKeeper keeper, final Tariff tariff)
    {
        keeper.price.setVisibility(View.VISIBLE);
        keeper.price.setText(keeper.getView().getResources().getString(R.string
          .promotion_summary_price, tariff.getFormattedPrice()));
    }

    /**
     * Subtracts the current time from the campaign end and wraps the difference in a Joda
     * Duration, which reads it as milliseconds. For example, an end 90000 later than now gives a
     * 90-second duration, and a campaign that has already ended gives a negative one.
     */
    private void setExpiresIn(final SummaryAreaKeeper keeper, final CampaignMessage message)
    {
        final Duration left = new Duration(message.getEnds().getLibTime() - AppData.now()
          .getLibTime());
        final String leftRsc = TimeUtil.makeTimeLeft(keeper.getView().getResources(), left, true,
          "");
        keeper.expiresIn.setText(keeper.getView().getResources().getString(R.string
          .promotion_summary_expires_in, leftRsc));
    }

    /**
     * Uses the header entry for the device language when that key exists, otherwise the "en"
     * entry. For example, language "fr" against keys "en" and "de" shows the "en" header.
     */
    private void setHeader(final SummaryAreaKeeper keeper, final CampaignMessage message,
            final String language) 
    {
        if (message.getHeader().containsKey(language)) {
            keeper.header.setText(message.getHeader().get(language));
        }
        else {
            keeper.header.setText(message.getHeader().get("en"));
        }
    }

    /**
     * Same language lookup as setHeader, applied to the body map.
     */
    private void setBody(final SummaryAreaKeeper keeper, final CampaignMessage message,
            final String language) 
    {
        if (message.getBody().containsKey(language)) {
            keeper.body.setText(message.getBody().get(language));
        }
        else {
            keeper.body.setText(message.getBody().get("en"));
        }
    }

    /**
     * Formats the string resource with one argument, using the TextView's own resources.
     */
    private void setTextForTv(final TextView tv, final int rsc, final String param)
    {
        tv.setText(tv.getResources().getString(rsc, param));
    }

    /**
     * Nothing is undone when the keeper leaves view.
     */
    @Override
    public void actOff(SummaryAreaKeeper keeper) {
    }
}
