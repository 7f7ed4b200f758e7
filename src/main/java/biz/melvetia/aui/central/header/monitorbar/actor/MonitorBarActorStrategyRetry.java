/*
 * Shows the retrying layout: transitioning background, visible progress wheel, retry area removed
 * and the connecting string as text. It reads neither the store state nor params, and it turns
 * every clickable flag off.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;

/**
 * Places the MonitorBar in the retrying state, showing
 * a progress wheel while connecting.
 *
 */
public class MonitorBarActorStrategyRetry implements MonitorBarActorStrategy {
    @Override
    public MonitorBarStore.Scenario willActOn() {
        return MonitorBarStore.Scenario.RETRY;
    }

    @Override
    public void actOn(MonitorBarKeeper keeper, MonitorBarStore.State storeState, String... params) {
        keeper.setMonitorBarProperties(View.VISIBLE, of(R.color.ad_monitorbar_transitioning_bg));
        // GONE rather than INVISIBLE, so the retry area takes no layout space while the wheel
        // shows; the pre-retry and notify layouts set it back to VISIBLE or INVISIBLE.
        keeper.setRetryAreaProperties(View.GONE);
        keeper.setInfoIconProperties(View.INVISIBLE, absent());
        keeper.setProgressWheelProperties(View.VISIBLE);
        keeper.setTextProperties(
                keeper.getView().getResources().getString(R.string.inapp_monitorbar_connecting),
                absent()
        );
        keeper.setClickable(false, false, false, false);
    }
}
