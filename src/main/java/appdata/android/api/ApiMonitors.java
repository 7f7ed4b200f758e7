package appdata.android.api;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.store.StoreEvents;

import com.google.common.base.Optional;

/**
 * Turns store put events into PropertyListener notifications through the responder. The put
 * listeners are held by the store, so every register() needs a matching unregister().
 */
class ApiMonitors {

    private final ApiResponder responder;

    //
    // Apps changes monitor:
    //
    private final StoreEvents.Put<String, App> appsChanged = new StoreEvents.Put<String, App>() {
        @Override
        public void onPut(String s, App app) {
            responder.notifyPropertyChanged(Properties.APPS);
        }
    };

    //
    // Rays monitor:
    //
    private final StoreEvents.Put<Object, Status> rays = new StoreEvents.Put<Object, Status>() {
        @Override
        public void onPut(Object event, Status status) {
            // Only settled ray results notify. In-progress and void puts are skipped so the
            // listener is not called for intermediate states.
            if (status.isInProgress() || status.isVoid()) return;

            if (event instanceof Tariff) {
                responder.notifyPropertyChanged(Properties.TARIFF_STATUS, (Tariff) event);
            } else if (event instanceof Hint) {
                // TARIFFS notifications are keyed by App. If no app is stored for the hint,
                // nothing is sent.
                App app = Ablib.store().apps().get((Hint) event);
                if (app != null) {
                    responder.notifyPropertyChanged(Properties.TARIFFS, app);
                }
            }
        }
    };

    //
    // Common changes monitor:
    //
    private final StoreEvents.Put<Object, Object> common = new StoreEvents.Put<Object, Object>() {

        @Override
        public void onPut(Object event, Object data) {

            // Keys are compared by reference. A key matches only when the store passes the same
            // String instance as these literals.
            if (event == "foreground.app")
                responder.notifyPropertyChanged(Properties.FOREGROUND_APP);

            if (event == "state") {
                // A repeated state is suppressed only when the halt reason is also unchanged.
                // Because of short-circuit evaluation, the remembered halt reason is read and
                // updated only when the state itself is unchanged.
                if (data.equals(getPreviousState()) && haltReasonIsStillTheSame())
                    return;
                AppDataState state = (AppDataState) data;
                setState(state);
                responder.notifyPropertyChanged(Properties.APPDATA_STATE);

                // entering the active state also refreshes the apps property
                if (state == AppDataState.ACTIVE) {
                    responder.notifyPropertyChanged(Properties.APPS);
                }
            }

            if (event == "nextRetryInMs")
                responder.notifyPropertyChanged(Properties.NEXT_RETRY_IN_MS);

            if (event == "apps")
                responder.notifyPropertyChanged(Properties.APPS);

            if (event == "messages")
                responder.notifyPropertyChanged(Properties.MESSAGES);

            if (event == "events")
                responder.notifyPropertyChanged(Properties.EVENTS);

            if (event == "lastStateSwitchReason")
                responder.notifyPropertyChanged(Properties.HALT_REASON);

            if (event == "conditions")
                responder.notifyPropertyChanged(Properties.CONDITIONS);

            if (event == "permissions")
                responder.notifyPropertyChanged(Properties.PERMISSIONS);
        }
    };


    // Last seen state and halt reason, used to skip repeated state notifications
    private Optional<Reason> previousHaltReason = Optional.absent();
    /**
     * With these starting values, a first HALT_VPN report whose stored reason equals absent is not
     * notified.
     */
    private AppDataState previousState = AppDataState.HALT_VPN;


    ApiMonitors(ApiResponder responder) {
        this.responder = responder;
    }


    void register() {
        Ablib.bus().register(this);
        Ablib.store().common().monitor().addPutListener(common);
        Ablib.store().ray().monitor().addPutListener(rays);
    }

    void unregister() {
        Ablib.bus().unregister(this);
        Ablib.store().common().monitor().removePutListener(common);
        Ablib.store().ray().monitor().removePutListener(rays);
    }

    /**
     * Has a side effect: when the reason differs it replaces the remembered one, so the next call
     * with the same reason returns true.
     */
    private synchronized boolean haltReasonIsStillTheSame(){
        Optional<Reason> actualHaltReason = (Optional<Reason>) Ablib.store().common().get("lastStateSwitchReason");

        if(previousHaltReason.equals(actualHaltReason)){
            return true;
        }else {
            previousHaltReason = actualHaltReason;
            return false;
        }
    }

    private synchronized AppDataState getPreviousState(){
        return previousState;
    }

    private synchronized void setState(AppDataState newState){
        previousState = newState;
    }
}
