/*
 * Fills the promotion header with the app icon and either a single message line or an info group
 * showing the app's name, time left and state icon. actOn first resets visibility to the
 * message-only layout. The outcome then decides the content, using small helpers that read string
 * resources from the keeper's view and format names into them. Only the successful-activation
 * outcome switches to the info group.
 */
package biz.melvetia.aui.central.promotion.header;

import android.content.res.Resources;
import android.view.View;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.header.TimeUtil;
import biz.melvetia.aui.central.home.app.AppIconHelper;
import biz.melvetia.aui.central.home.app.AppStateIconUtil;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

public class HeaderAreaActor implements ViewActor<PromotionAreaStore.State, HeaderAreaKeeper> {

    @Override
    public void actOff(HeaderAreaKeeper v) {

    }

    @Override
    public void actOn(HeaderAreaKeeper v, PromotionAreaStore.State props) {
        // Resetting these on every call keeps an earlier successful-activation state from leaving
        // the info group shown; the description view is hidden in every outcome.
        v.infoLayout.setVisibility(View.GONE);
        v.text.setVisibility(View.VISIBLE);
        v.infoDescription.setVisibility(View.GONE);

        // A preloaded icon in the state wins; otherwise AppIconHelper builds one from the optional
        // app, which may be absent.
        if (props.appIcon.isPresent()) {
            v.icon.setImageDrawable(props.appIcon.get());
        } else {
            v.icon.setImageDrawable(AppIconHelper.makeAppIcon(v.getView().getContext(), props.appOpt));
        }

        // CAMPAIGN_AVAILABLE, APP_NOT_ORIGINATED and APP_NOT_INSTALLED all format an app name into
        // the same promotion text, while the error outcomes each show a fixed message.
        switch (props.outcome) {
            case NO_CAMPAIGN_TARIFF_FOR_APP:
                setErrorText(v, R.string.promotion_header_text_error_promotion_not_available_for_app);
                break;
            case CAMPAIGN_ALREADY_ACTIVATED:
                setErrorText(v, R.string.promotion_header_text_error_promotion_not_available_for_app);
                break;
            case CAMPAIGN_AVAILABLE:
                // Name lookup order matches the button: app display name, then non-empty campaign
                // label, then the fallback resource; a campaign label of "" with no app gives the
                // fallback.
                if (props.appOpt.isPresent()) {
                    v.text.setText(makePromotionText(v, props.appOpt.get().getDisplayName()));
                } else if (props.campaignOpt.isPresent() && !props.campaignOpt.get().getApplicationLabel().isEmpty()) {
                    v.text.setText(makePromotionText(v, props.campaignOpt.get().getApplicationLabel()));
                } else {
                    v.text.setText(makePromotionText(v, v.getView().getResources().getString(R.string.promotion_header_text_app_fallback)));
                }
                break;
            case CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL:
                v.infoLayout.setVisibility(View.VISIBLE);
                v.text.setVisibility(View.GONE);
                // Without an app there is no expiry to compute, so the expiry text and state icon
                // are both hidden while the info group itself stays visible.
                if (props.appOpt.isPresent()) {
                    v.infoExpiration.setText(makeAppNameAndTimeLeftText(v, props.appOpt.get()));
                    v.infoIcon.setImageDrawable(AppStateIconUtil.getAppStateIcon(v.getView().getContext(), props.appOpt.get()));
                    v.infoExpiration.setVisibility(View.VISIBLE);
                    v.infoIcon.setVisibility(View.VISIBLE);
                } else {
                    v.infoExpiration.setVisibility(View.GONE);
                    v.infoIcon.setVisibility(View.GONE);
                }
                break;
            case ALREADY_ACTIVE_TARIFF_FOR_APP:
                setErrorText(v, R.string.promotion_header_text_error_already_active_tariff_for_app);
                break;
            case APP_NOT_ORIGINATED:
                if (props.appOpt.isPresent()) {
                    v.text.setText(makePromotionText(v, props.appOpt.get().getDisplayName()));
                } else if (props.campaignOpt.isPresent() && !props.campaignOpt.get().getApplicationLabel().isEmpty()) {
                    v.text.setText(makePromotionText(v, props.campaignOpt.get().getApplicationLabel()));
                } else {
                    v.text.setText(makePromotionText(v, v.getView().getResources().getString(R.string.promotion_header_text_app_fallback)));
                }
                break;
            case APP_NOT_INSTALLED:
                if (props.appOpt.isPresent()) {
                    v.text.setText(makePromotionText(v, props.appOpt.get().getDisplayName()));
                } else if (props.campaignOpt.isPresent() && !props.campaignOpt.get().getApplicationLabel().isEmpty()) {
                    v.text.setText(makePromotionText(v, props.campaignOpt.get().getApplicationLabel()));
                } else {
                    v.text.setText(makePromotionText(v, v.getView().getResources().getString(R.string.promotion_header_text_app_fallback)));
                }
                break;
            case CAMPAIGN_TARIFF_ACTIVATION_ERROR:
                setErrorText(v, R.string.promotion_header_text_error_campaign_tariff_activation_error);
                break;
            case TARIFF_FETCH_ERROR:
                setErrorText(v, R.string.promotion_header_text_error_tariff_fetch_error);
                break;
            // Unlisted outcomes leave the message text as the previous call set it, since only
            // visibility was reset above.
            default:
                break;
        }
    }

    private String makeDescriptionText(Resources resources, App appOpt) {
        return resources.getString(R.string.tariff_header_description, appOpt.getDisplayName());
    }


    /**
     * Error messages are plain resources with no format arguments.
     */
    private void setErrorText(HeaderAreaKeeper v, int id) {
        v.text.setText(v.getView().getResources().getString(id));
    }

    /**
     * The label fills the promotion_header_text format string.
     */
    private String makePromotionText(HeaderAreaKeeper v, String label) {
        return v.getView().getResources().getString(R.string.promotion_header_text, label);
    }

    /**
     * Builds the expiry line from the app's display name and a time-left string computed against
     * AppData.now(), so the text reflects the moment of rendering.
     */
    private String makeAppNameAndTimeLeftText(HeaderAreaKeeper v, App appOpt) {
        final Resources resources = v.getView().getResources();
        return resources.getString(
                R.string.tariff_header_expiration,
                appOpt.getDisplayName(),
                TimeUtil.makeTimeLeftForApp(resources, appOpt, AppData.now(), false));
    }
}
