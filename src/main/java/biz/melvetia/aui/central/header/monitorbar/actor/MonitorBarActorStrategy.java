/*
 * Fixes the generic actor strategy to monitor bar scenarios, keeper and store state, with String
 * extra parameters.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import biz.melvetia.aui.ActorStrategy;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

public interface MonitorBarActorStrategy extends ActorStrategy<MonitorBarStore.Scenario, MonitorBarKeeper, MonitorBarStore.State, String> {

}
