/*
 * Fills the tariff screen's header views from an ActivateAreaStore.State each time a state is
 * applied. actOn first resets the icon, description and error group. It then picks the intro text
 * or the app-name-and-time-left row from mode and activation state. Finally, when not spinning, a
 * tariffs error, else an activation error, else the home description overrides that choice. Error
 * strings come from ReasonUtil and time text from TimeUtil; actOff clears the icon.
 */
package biz.melvetia.aui.activate.header;

import android.content.res.Resources;
import android.view.View;

import appdata.android.api.AppData;
import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.parent.R;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.AppUtil;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.aui.central.home.app.AppIconHelper;
import biz.melvetia.aui.central.home.app.AppStateIconUtil;

import com.google.common.base.Optional;

public class HeaderAreaActor implements ViewActor<ActivateAreaStore.State, HeaderAreaKeeper> {

    @Override
    public void actOn(HeaderAreaKeeper keeper, ActivateAreaStore.State state) {
        Resources res = keeper.getView().getResources();

        keeper.appIcon.setImageDrawable(AppIconHelper.makeAppIcon(keeper.getView().getContext(), Optional.of(state.app)));
        // Description and error group are hidden up front so a state that no longer needs them
        // does not keep the previous bind's visibility.
        keeper.infoDescription.setVisibility(View.GONE);

        // Only an overlay for an app not yet activated shows the intro; home mode, or an activated
        // app, shows the expiry line and state icon instead.
        if (state.mode.equals(ActivateAreaStore.Mode.OVERLAY) && !ActivationStore.ActivationState.ACTIVATED.equals(state.activationState)) {
            keeper.intro.setVisibility(View.VISIBLE);
            keeper.infoGroup.setVisibility(View.GONE);
            keeper.intro.setText(makeIntroText(res, state.app));
        } else {
            keeper.intro.setVisibility(View.GONE);
            keeper.infoGroup.setVisibility(View.VISIBLE);
            keeper.infoExpiration.setText(makeAppNameAndTimeLeftText(res, state.app));
            keeper.infoState.setImageDrawable(
                    AppStateIconUtil.getAppStateIcon(keeper.getView().getContext(), state.app)
            );
        }

        keeper.errorGroup.setVisibility(View.GONE);
        // While spinning no error or description is shown, so the header keeps the intro or info
        // row chosen above.
        if (!state.spinning) {
            // The tariffs error is checked first, so it wins when an activation error is present
            // as well.
            if (state.tariffsError.isPresent()) {
                keeper.errorGroup.setVisibility(View.VISIBLE);
                // An installed operator app gets a fixed action hint instead of the mapped error
                // text.
                if (Hint.AppType.OPERATOR.equals(state.app.getHint().getAppType())
                        && AppUtil.isInstalled(state.app)) {
                    keeper.errorMessage.setText(res.getString(R.string.operator_app_action));
                } else {
                    keeper.errorMessage.setText(makeErrorText(res, state.tariffsError.get(), state.app, false));
                }
                // For the active-app error only the header line is hidden and the intro or info
                // row stays; every other tariffs error replaces them with the error header.
                if (Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP.equals(state.tariffsError.get().getErrorId())) {
                    keeper.errorHeader.setVisibility(View.GONE);
                } else {
                    keeper.intro.setVisibility(View.GONE);
                    keeper.infoGroup.setVisibility(View.GONE);
                    keeper.errorHeader.setVisibility(View.VISIBLE);
                    keeper.errorHeader.setText(makeErrorHeaderText(res, false));
                }
            } else if (state.activateError.isPresent()) {
                keeper.errorGroup.setVisibility(View.VISIBLE);
                keeper.errorHeader.setText(makeErrorHeaderText(res, true));
                keeper.errorMessage.setText(makeErrorText(res, state.activateError.get(), state.app, true));
                keeper.intro.setVisibility(View.GONE);
                keeper.infoGroup.setVisibility(View.GONE);

            } else if (state.mode.equals(ActivateAreaStore.Mode.HOME) && !ActivationStore.ActivationState.ACTIVATED.equals(state.activationState)) {
                keeper.infoDescription.setVisibility(View.VISIBLE);
                keeper.infoDescription.setText(makeDescriptionText(res, state.app));

            }
        }
    }

    @Override
    public void actOff(HeaderAreaKeeper keeper) {
        keeper.appIcon.setImageDrawable(null);
    }

    private String makeErrorText(Resources res, Reason reason, App app, boolean isActivation) {
        return ReasonUtil.makeErrorTextTariffs(res, reason, R.string.error_tariffs_generic, app, isActivation);
    }

    private String makeErrorHeaderText(Resources res, boolean isActivation) {
        return res.getText(isActivation ? R.string.error_tariffs_header_activation : R.string.error_tariffs_header).toString();
    }

    private String makeIntroText(Resources res, App app) {
        return res.getString(R.string.tariff_header_intro, app.getDisplayName());
    }

    private String makeAppNameAndTimeLeftText(Resources res, App app) {
        // Uses the short format at the current AppData time; the result may be an offline,
        // expired, no-access or operator label rather than a duration.
        return res.getString(R.string.tariff_header_expiration, app.getDisplayName(), TimeUtil.makeTimeLeftForApp(res, app, AppData.now(), false));
    }

    private String makeDescriptionText(Resources res, App app) {
        return res.getString(R.string.tariff_header_description, app.getDisplayName());
    }
}
