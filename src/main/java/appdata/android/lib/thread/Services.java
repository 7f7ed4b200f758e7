/*
 * Tracks a service's lifecycle state and announces every change on the library event bus.
 * StateManager keeps the current State under its own lock, and each report method sets that state
 * and posts a ReachedState with the owner, the new state and a reason. A warning is dropped while
 * the state is FATAL, but OFF, NORMAL and FATAL reports are always applied.
 */
package appdata.android.lib.thread;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.lib.core.Ablib;

import biz.melvetia.libnative.supervisor.Service;
import biz.melvetia.libnative.supervisor.ServiceUtil;

public class Services {

    public enum State {
        OFF,
        TRANSITIONING,
        NORMAL,
        WARNING,
        FATAL
    }

    public static class ReachedState {

        public final Service service;
        public final State state;
        public final Reason reason;

        public ReachedState(Service service, State state, Reason reason) {
            this.service = service;
            this.state = state;
            this.reason = reason;
        }

    }

    public static class StateManager {

        private final Service owner;
        private State state = State.OFF;

        /**
         * The Android service's class is mapped to a supervisor Service through ServiceUtil, so
         * the posted events name that mapped owner.
         */
        public StateManager(android.app.Service owner) {
            this.owner = new ServiceUtil().mapService(owner.getClass());
        }

        public StateManager(Service owner) {
            this.owner = owner;
        }

        public synchronized void reportOff(Reason reason) {
            switchTo(State.OFF, reason);
        }

        public synchronized void reportNormal() {
            switchTo(State.NORMAL, Errors.NORMAL);
        }

        public synchronized void reportWarning(Reason reason) {
            // FATAL holds only against warnings; a later reportNormal or reportOff still replaces
            // it.
            if (state != State.FATAL) {
                switchTo(State.WARNING, reason);
            }
        }

        public synchronized void reportFatal(Reason reason) {
            switchTo(State.FATAL, reason);
        }

        /**
         * The post is made while holding the lock, so concurrent reports post their events in the
         * same order in which they set the state.
         */
        private synchronized void switchTo(State state, Reason reason) {
            this.state = state;
            Ablib.bus().post(new ReachedState(owner, state, reason));
        }

    }

}
