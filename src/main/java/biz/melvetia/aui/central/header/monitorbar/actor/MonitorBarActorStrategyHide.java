package biz.melvetia.aui.central.header.monitorbar.actor;

import android.view.View;

import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

import static com.google.common.base.Optional.absent;

/**
 * Places the MonitorBar in a state where it is rendered
 * as not visible and none of its children views are clickable.
 *
 */
public class MonitorBarActorStrategyHide implements MonitorBarActorStrategy {
    @Override
    public MonitorBarStore.Scenario willActOn() {
        return MonitorBarStore.Scenario.HIDE;
    }

    /**
     * Uses View.GONE, so the bar takes no layout space, and sets no background colour. All four
     * clickable flags are false.
     */
    @Override
    public void actOn(MonitorBarKeeper keeper, MonitorBarStore.State storeState, String... params) {
        keeper.setClickable(false, false, false, false);
        keeper.setMonitorBarProperties(View.GONE, absent());
    }
}
