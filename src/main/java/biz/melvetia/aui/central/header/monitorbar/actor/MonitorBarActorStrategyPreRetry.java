/*
 * Shows the pre-retry layout: default background, visible retry area, hidden wheel and a
 * connecting-in message built from the seconds passed as the first param. MonitorBarActor calls it
 * once per countdown tick with a null store state, so it must not read storeState.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;

/**
 * Places the MonitorBar in the pre-retry state, showing the
 * {@link biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper} a countdown
 * of the seconds left until the next retry.
 *
 */
public class MonitorBarActorStrategyPreRetry implements MonitorBarActorStrategy {
    @Override
    public MonitorBarStore.Scenario willActOn() {
        return MonitorBarStore.Scenario.PRE_RETRY;
    }

    @Override
    public void actOn(MonitorBarKeeper keeper, MonitorBarStore.State storeState, String... params) {
        keeper.setMonitorBarProperties(View.VISIBLE, of(R.color.ad_monitorbar_default_bg));
        keeper.setProgressWheelProperties(View.GONE);
        keeper.setInfoIconProperties(View.INVISIBLE, absent());
        keeper.setRetryAreaProperties(View.VISIBLE);
        // Without params, as on a direct call from a new revision while a countdown already runs,
        // the text is left as it was and only the layout changes.
        if(params.length > 0)
            keeper.setTextProperties(
                    keeper.getView()
                            .getResources()
                            .getString(R.string.inapp_monitorbar_connecting_in, params[0]),
                    absent()
            );
        keeper.setClickable(true, false, false, false);
    }
}
