/*
 * Strategy for the DO_NOTHING scenario: actOn ignores its state and params and makes no keeper
 * calls, so the bar keeps whatever the previous strategy last rendered.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

/**
 * Leaves the MonitorBar and its children views untouched.
 *
 */
public class MonitorBarActorStrategyDoNothing implements MonitorBarActorStrategy {
    @Override
    public MonitorBarStore.Scenario willActOn() {
        return MonitorBarStore.Scenario.DO_NOTHING;
    }

    @Override
    public void actOn(MonitorBarKeeper keeper, MonitorBarStore.State storeState, String... params) {
    }
}
