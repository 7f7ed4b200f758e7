/*
 * Renders a WarningStore.State into a WarningKeeper's views by scenario. actOn first resets the
 * optional views and sets a default button label and error image, then a switch on state.scenario
 * sets header, subtext, extra description lines, and usually the button label and image. The
 * private helpers make every optional view optional: when the keeper's layout lacks
 * tvDescription2, tvDescription3 or imageView, their calls do nothing. actOff leaves the views
 * unchanged.
 */
package biz.melvetia.aui.central.warning;

import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;

import com.tsengvn.typekit.Typekit;

public class WarningActor implements ViewActor<WarningStore.State, WarningKeeper> {

  @Override public void actOn(WarningKeeper keeper, WarningStore.State state) {
    // Hides every optional view first so text or images from an earlier scenario do not linger;
    // each case below re-shows only what it sets.
    if (keeper.tvDescription2 != null) {
      keeper.tvDescription2.setVisibility(View.GONE);
    }
    if (keeper.tvDescription3 != null) {
      keeper.tvDescription3.setVisibility(View.GONE);
    }
    if (keeper.imageView != null) {
      keeper.imageView.setVisibility(View.GONE);
    }
    // Defaults set before the switch: the WIFI case sets no button text, so it keeps this generic
    // label, and every case except WIFI keeps the error image.
    keeper.btnAction.setText(R.string.inapp_scr_onboarding_error_generic_button);
    setImage(keeper, R.drawable.abapp_bg_error_raw);
    // The header typeface changes only when the keeper's view is a RejectedScreenView; in other
    // views the header keeps its current typeface.
    if (keeper.getView() instanceof RejectedScreenView) {
      keeper.tvHeader.setTypeface(Typekit.getInstance().get(Typekit.Style.Custom1));
    }
    // For example, ROAMING sets header and subtext, shows one extra line through tvDescription2,
    // leaves tvDescription3 hidden, shows the error image if imageView exists, and replaces the
    // button label. A null scenario makes this switch throw NullPointerException.
    switch (state.scenario) {
      case ROAMING:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_on_roaming_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_on_roaming_subtext);
        setDescription2(keeper, R.string.inapp_scr_onboarding_on_roaming_text);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_on_roaming_button);
        break;
      case TETHERING:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_on_tethering_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_on_tethering_subtext);
        setDescription2(keeper, R.string.inapp_scr_onboarding_on_tethering_text);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_on_tethering_button);
        break;
      case WIFI:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_after_on_wifi_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_after_on_wifi_subtext);
        // WIFI is the one case with two extra lines and a different image, and it sets no button
        // label.
        setDescriptions(keeper, R.string.inapp_scr_onboarding_after_on_wifi_text_one,
            R.string.inapp_scr_onboarding_after_on_wifi_text_two);
        setImage(keeper, R.drawable.abapp_bg_on_wifi_2_raw);
        break;
      case CONNECTIVITY:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_on_no_network_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_on_no_network_subtext);
        setDescription2(keeper, R.string.inapp_scr_onboarding_on_no_network_text);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_on_no_network_button);
        break;
      case FORCE_UPDATE:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_rejected_unsupported_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_rejected_unsupported_subtext);
        setDescription2(keeper, R.string.inapp_scr_onboarding_rejected_unsupported_text_one);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_rejected_unsupported_button);
        break;
      case PILOT_ENDED:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_rejected_pilot_ended_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_rejected_pilot_ended_subtext);
        setDescriptions(keeper, R.string.inapp_scr_onboarding_rejected_pilot_ended_text_one,
            R.string.inapp_scr_onboarding_rejected_pilot_ended_text_two);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_rejected_pilot_ended_button);
        break;
      case BANNED:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_rejected_banned_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_rejected_banned_subtext);
        setDescriptions(keeper, R.string.inapp_scr_onboarding_rejected_banned_text_one,
            R.string.inapp_scr_onboarding_rejected_banned_text_two);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_rejected_banned_button);
        break;
      case NOT_ELIGIBLE:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_rejected_not_eligible_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_rejected_not_eligible_subtext);
        setDescriptions(keeper, R.string.inapp_scr_onboarding_rejected_not_eligible_text_one,
            R.string.inapp_scr_onboarding_rejected_not_eligible_text_two);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_rejected_not_eligible_button);
        break;
      // Any scenario without its own case gets the generic error texts and one extra line; its
      // button label matches the default already set.
      default:
        keeper.tvHeader.setText(R.string.inapp_scr_onboarding_error_generic_header);
        keeper.tvDescription.setText(R.string.inapp_scr_onboarding_error_generic_subtext);
        setDescription2(keeper, R.string.inapp_scr_onboarding_error_generic_text);
        keeper.btnAction.setText(R.string.inapp_scr_onboarding_error_generic_button);
        break;
    }
  }

  /**
   * Shows two extra lines; each half is skipped on its own when its TextView is missing from the
   * keeper's layout.
   */
  private void setDescriptions(WarningKeeper keeper, int description2, int description3) {
    setDescription2(keeper, description2);
    setDescription3(keeper, description3);
  }

  /**
   * Sets visibility before text so the line appears with its new text in the same pass; with no
   * tvDescription2 the text is dropped.
   */
  private void setDescription2(WarningKeeper keeper, int description2) {
    if (keeper.tvDescription2 != null) {
      keeper.tvDescription2.setVisibility(View.VISIBLE);
      keeper.tvDescription2.setText(description2);
    }
  }

  /**
   * Same rule as setDescription2, for the third line; with no tvDescription3 nothing happens.
   */
  private void setDescription3(WarningKeeper keeper, int description3) {
    if (keeper.tvDescription3 != null) {
      keeper.tvDescription3.setVisibility(View.VISIBLE);
      keeper.tvDescription3.setText(description3);
    }
  }

  /**
   * Undoes the GONE set at the start of actOn. For WIFI this runs twice, and the second drawable
   * replaces the error image.
   */
  private void setImage(WarningKeeper keeper, int image) {
    if (keeper.imageView != null) {
      keeper.imageView.setVisibility(View.VISIBLE);
      keeper.imageView.setImageResource(image);
    }
  }

  @Override public void actOff(WarningKeeper keeper) {

  }
}
