/*
 * Renders an error notice on the monitor bar, choosing background, info icon and text colour by
 * the error's id and leaving the wording to NewReasonUtil.makeErrorText. The three branches differ
 * only in those settings. After any of them, the progress wheel is hidden, the retry area made
 * invisible and clickability set the same way, so leaving the retry or pre-retry layout always
 * clears them.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import android.view.View;

import appdata.android.api.Errors;
import appdata.android.parent.R;

import biz.melvetia.aui.activate.header.ReasonUtil;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;
import biz.melvetia.aui.error.NewReasonUtil;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;

/**
 * Places the MonitorBar in a state where the user is notified
 * of an error, and the issue that caused it.
 *
 */
public class MonitorBarActorStrategyNotify implements MonitorBarActorStrategy {
    @Override
    public MonitorBarStore.Scenario willActOn() {
        return MonitorBarStore.Scenario.NOTIFY;
    }

    @Override
    public void actOn(MonitorBarKeeper keeper, MonitorBarStore.State storeState, String... params) {
        // Roaming, tethering, accessibility-service and VPN-permission errors share the error
        // background with no info icon and no text colour. ReasonUtil.isErrorId takes the Optional
        // error itself, while the next branch checks presence before calling get().
        if (     ReasonUtil.isErrorId(storeState.error, Errors.Eid.CONNECTIVITY_ROAMING)
              || ReasonUtil.isErrorId(storeState.error, Errors.Eid.INTERVENTION_TETHERING)
              || ReasonUtil.isErrorId(storeState.error, Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV)
              || ReasonUtil.isErrorId(storeState.error, Errors.Eid.INTERVENTION_VPN_PERM)) {
            keeper.setMonitorBarProperties(View.VISIBLE, of(R.color.ad_monitorbar_error_bg));
            keeper.setInfoIconProperties(View.VISIBLE, absent());
            keeper.setTextProperties(
                    NewReasonUtil
                            .makeErrorText(
                                    NewReasonUtil.Participant.MONITORBAR,
                                    keeper.getView().getResources(), storeState.error.get(), storeState.isOnboarding
                            ),
                    absent()
            );
        } else if (storeState.error.isPresent() && storeState.error.get().getErrorId() == Errors.Eid.CONNECTIVITY_WIFI) {
            // A CONNECTIVITY_WIFI error is the only case with a visible info icon and an explicit
            // primary text colour.
            keeper.setMonitorBarProperties(View.VISIBLE, of(R.color.ad_monitorbar_wifi_bg));
            keeper.setInfoIconProperties(View.VISIBLE, of(R.drawable.abapp_ic_info_bigger));
            keeper.setTextProperties(NewReasonUtil.makeErrorText(
                            NewReasonUtil.Participant.MONITORBAR,
                            keeper.getView().getResources(), storeState.error.get(), storeState.isOnboarding
                    ),
                    of(R.color.ad_primary_text)
            );
        } else {
            // Any other error gets the warning background. Precondition: storeState.error must be
            // present here, since get() is called without a check.
            keeper.setMonitorBarProperties(View.VISIBLE, of(R.color.ad_monitorbar_warning_bg));
            keeper.setInfoIconProperties(View.VISIBLE, absent());
            keeper.setTextProperties(
                    NewReasonUtil
                            .makeErrorText(
                                    NewReasonUtil.Participant.MONITORBAR,
                                    keeper.getView().getResources(), storeState.error.get(), storeState.isOnboarding
                            ),
                    absent()
            );
        }
        // Runs after every branch, so the wheel and retry area are reset whichever error was
        // matched.
        keeper.setProgressWheelProperties(View.GONE);
        keeper.setRetryAreaProperties(View.INVISIBLE);
        keeper.setClickable(false, false, true, true);
    }


}
