/*
 * Maps a store scenario to a new strategy instance on every call; MonitorBarActor calls it once
 * per new revision and keeps the result until the next one.
 */
package biz.melvetia.aui.central.header.monitorbar.actor;

import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;

/**
 * Picks the apt strategy for the incoming scenario.
 *
 */
public class MonitorBarStrategyPicker {
    MonitorBarActorStrategy pickStrategy(MonitorBarStore.Scenario scenario) {
        MonitorBarActorStrategy strategy;
        switch (scenario) {
            case NOTIFY: strategy = new MonitorBarActorStrategyNotify();
                break;
            case RETRY: strategy = new MonitorBarActorStrategyRetry();
                break;
            case PRE_RETRY: strategy = new MonitorBarActorStrategyPreRetry();
                break;
            case DO_NOTHING: strategy = new MonitorBarActorStrategyDoNothing();
                break;
            // HIDE and any scenario without its own case both get the hide strategy, so a newly
            // added scenario renders hidden until it is given a case here.
            case HIDE:
            default: strategy = new MonitorBarActorStrategyHide();
        }
        return strategy;
    }
}
