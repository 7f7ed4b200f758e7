/*
 * Keeps one mutable State holding connection, error, onboarding, permission and activity-lifecycle
 * status, and updates it in @Subscribe handlers for action events from the Dispatcher. After a
 * change, most handlers post that same State instance, and @Produce hands it to new subscribers.
 * Several flags are read from and written to the PersistenceLayer under string keys. An Android
 * Handler defers changes: STOP_TRANSITIONING ends the transitioning phase one second after a
 * turn-on, and UPDATE_ERROR applies an error five seconds later to avoid flicker. Several handlers
 * call the TurnOnAppData handler directly, which also activates or deactivates AppData.
 */
package biz.melvetia.aui;

import android.os.Handler;
import android.os.Message;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Errors;
import appdata.android.api.Properties;
import appdata.android.api.Reason;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.activate.header.ReasonUtil;
import biz.melvetia.aui.central.onboarding.OnboardingStore;
import biz.melvetia.aui.central.onboarding.OnboardingUtil;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Responsible for managing the state of the app.
 */
public class EnvironmentStore implements PrimaryStore<EnvironmentStore.State> {
    /**
     * Static mirrors of the matching State fields, written together with them in the
     * CentralActivityStarted and CentralActivityGoingToStart handlers.
     */
    public static boolean centralActivityStarted = false;
    public static boolean centralActivityGoingToStart = false;

    /**
     * Message codes for the delayed handler below.
     */
    private static final int STOP_TRANSITIONING = 0;
    private static final int UPDATE_ERROR = 1;

    private final Dispatcher dispatcher;
    private final PersistenceLayer<Boolean, String> persistenceLayer;

    /**
     * A single instance for the store's lifetime; every post sends this object, so any subscriber
     * keeping it sees later changes.
     */
    private State state = new State();
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * store, and delayed messages run there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_TRANSITIONING:
                    state.transitioning = false;
                    // Each ended transition raises transitioningCount; the count is reset to 0 by
                    // AppData state switches, user retries and presence changes.
                    state.transitioningCount++;
                    dispatcher.post(state);
                    return true;
                case UPDATE_ERROR:
                    state.transitioning = false;
                    state.transitioningCount++;
                    // obj is always the Optional<Reason> stored in on(Error).
                    state.error = (Optional<Reason>) msg.obj;
                    dispatcher.post(state);
                    return true;

            }
            return false;
        }
    });

    @Inject
    public EnvironmentStore(Locale locale, Dispatcher dispatcher, PersistenceLayer<Boolean, String> persistenceLayer) {
        this.dispatcher = dispatcher;
        this.persistenceLayer = persistenceLayer;
        // Restore state.
        state.locale = locale;
        // Stored flags are loaded before registering, so the State handed out already carries
        // them.
        refreshPersistence();
        // Register.
        dispatcher.register(this);
    }

    public void appdataInitialized() {
        // Not posted here; subscribers see the permissions with the next post.
        state.permissions = AppData.getProperty(Properties.PERMISSIONS).payload;
    }

    private void refreshPersistence() {
        // firstAppStart defaults to true and the other flags to false when nothing is stored.
        state.functionalityEnabled = readPersistence("app_based_payment", false);
        state.firstAppStart = readPersistence("first_app_start", true);
        state.onboardingCompleted = readPersistence("user_completed_onboarding", false);
        state.onboardingSuspendedOnce = readPersistence("user_suspended_onboarding_once", false);
        state.activeStateReachedOnce = readPersistence("app_in_active_state_once", false);
    }

    private Boolean readPersistence(String path, Boolean default_) {
        try {
            return persistenceLayer.read(path, default_);
        } catch (Exception ex) {
            return default_;
        }
    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(OnboardingStore.State s) {
        boolean completed = OnboardingUtil.isOnboardingCompleted(s);
        // Only a real change is persisted and posted. Completing onboarding also sets signed;
        // reverting it leaves signed alone.
        if (completed != state.onboardingCompleted) {
            state.onboardingCompleted = completed;
            try {
                persistenceLayer.write("user_completed_onboarding", state.onboardingCompleted);
            } catch (Exception ignored) {}
            if (state.onboardingCompleted) {
                state.signed = true;
            }
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(EnvironmentStoreActions.Error e) {
        // An absent reason clears the error. The first error after none is shown at once. A later
        // error either replaces the current one or, in the two flicker cases, is deferred.
        if (!e.reason.isPresent()) {
            // NOERROR
            if (handler.hasMessages(UPDATE_ERROR)) {
                // A pending deferred error is dropped, so it cannot overwrite the cleared state
                // five seconds later.
                handler.removeMessages(UPDATE_ERROR);
                state.transitioning = false;
            }
            state.error = e.reason;
            dispatcher.post(state);
        } else if (!state.error.isPresent()) {
            // First error encountered, enough to display.
            if (state.transitioning) {
                // Stop transitioning, display error.
                state.transitioning = false;
                // A new first error cancels any pending transition end or deferred error so it
                // stays displayed.
                handler.removeMessages(STOP_TRANSITIONING);
                handler.removeMessages(UPDATE_ERROR);
            }
            state.error = e.reason;
            dispatcher.post(state);
        } else {
            Reason err = e.reason.get();
            // Example: the current reason is a starting one and a recoverable error arrives.
            // transitioning is set and the new error waits 5000 ms. A further such error restarts
            // the wait, and a NOERROR cancels it. Nothing is posted here.
            if ((ReasonUtil.isStarting(state.error) && ReasonUtil.isRecoverable(err))
                    || (ReasonUtil.isWifi(state.error) && ReasonUtil.isNoNetwork(e.reason))) {
                // In case when we had one of the errors, then we get other error, do not
                // display it immediately to not flicker.
                // In case when there was no network and we were unable to connect to it,
                // we wait 5 seconds also, during which we might actually retrieve a network.
                state.transitioning = true;
                handler.removeMessages(STOP_TRANSITIONING);
                handler.removeMessages(UPDATE_ERROR);
                Message m = handler.obtainMessage(UPDATE_ERROR);
                m.obj = e.reason;
                handler.sendMessageDelayed(m, 5000);
            } else {
                // All other cases, show it.
                state.error = e.reason;
                dispatcher.post(state);
            }
        }
    }

    @Subscribe
    public void on(EnvironmentStoreActions.NextRetryIn e) {
        // Milliseconds until the next retry, taken as-is from the action.
        state.nextRetryIn = e.ms;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.TurnOnAppData e) {
        // The flag is persisted and transitioning lasts 1000 ms. Earlier STOP_TRANSITIONING
        // messages are not removed, so quick repeats queue several, and each one raises
        // transitioningCount.
        state.functionalityEnabled = e.enable;
        try {
            persistenceLayer.write("app_based_payment", state.functionalityEnabled);
        } catch (Exception ignored) {}
        state.transitioning = true;
        handler.sendEmptyMessageDelayed(STOP_TRANSITIONING, 1000L);
        if (e.enable) AppData.activate();
        else AppData.deactivate();
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.AppDataStateSwitched ev) {
        // ACTIVE clears the error, any pending deferred messages and the VPN-down flag, and marks
        // signed. Other states only record inactivity and whether the VPN halted.
        if (ev.state == AppDataState.ACTIVE) {
            // Active.
            if (!state.activeStateReachedOnce) {
                try { persistenceLayer.write("app_in_active_state_once", true); } catch (Exception ignored) {}
                state.activeStateReachedOnce = true;
            }
            state.transitioning = false;
            state.transitioningCount = 0;
            state.active = true;
            if (!state.onboardingCompleted) state.onboardingSuspended = false;
            state.vpnDown = false;
            state.signed = true;
            handler.removeMessages(STOP_TRANSITIONING);
            handler.removeMessages(UPDATE_ERROR);
            state.error = Optional.absent();
        } else {
            // Anything else.
            state.active = false;
            state.vpnDown = (ev.state == AppDataState.HALT_VPN);
            state.transitioningCount = 0;
        }
        // Dormant right after being off while enabled? Turn it on.
        if (ev.state == AppDataState.DORMANT
                && state.previousState == AppDataState.OFF && state.functionalityEnabled) {
            on(new EnvironmentStoreActions.TurnOnAppData(true));
        }
        state.previousState = ev.state;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.MsidsnDelivered e) {
        state.msisdn = Optional.of(e.msisdn);
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.StoragePathDelivered e) {
        // The delivered path is not read here; the flags are reloaded from persistenceLayer and
        // posted.
        refreshPersistence();
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.CentralActivityGoingToStart ev) {
        state.centralActivityGoingToStart = ev.goingToStart;
        centralActivityGoingToStart = ev.goingToStart;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.CentralActivityStarted ev) {
        state.centralActivityStarted = ev.started;
        centralActivityStarted = ev.started;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.CentralActivityResumed ev) {
        state.centralActivityResumed = ev.resumed;
        // A resume may restart AppData through the TurnOnAppData handler, and the state is then
        // posted a second time.
        if (state.centralActivityResumed && shouldRetryOnActivityResume()) {
            // Retry after a recoverable, connectivity or intervention error
            on(new EnvironmentStoreActions.TurnOnAppData(true));
        }

        dispatcher.post(state);
    }

    private boolean shouldRetryOnActivityResume() {
        // A retry needs functionality enabled, AppData not active, not transitioning, and an error
        // present. It then happens for a RECOVERABLE type or an INTERVENTION or CONNECTIVITY
        // category.
        if (!state.functionalityEnabled || state.active | state.transitioning || !state.error.isPresent()) {
            return false;
        }

        Reason reason = state.error.get();

        if (reason.getType() == Errors.Type.RECOVERABLE) {
            return true;
        }

        switch (reason.getErrorId().getCategory()) {
            case INTERVENTION:
            case CONNECTIVITY:
                return true;
            default:
                return false;
        }
    }

    @Subscribe
    public void on(EnvironmentStoreActions.EnrollUser e) {
        // Acts only when firstAppStart equals enroll. Example: firstAppStart true and
        // EnrollUser(true) stores false and turns AppData on; a second EnrollUser(true) does
        // nothing.
        if (state.firstAppStart == e.enroll) {
            state.firstAppStart = !e.enroll;
            try {
                persistenceLayer.write("first_app_start", state.firstAppStart);
            } catch (Exception ignored) {}
            on(new EnvironmentStoreActions.TurnOnAppData(e.enroll));
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(EnvironmentStoreActions.LanguageChanged e) {
        state.locale = e.locale;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.Retry e) {
        if (e.userAction) {
            // Only user retries reset the counter; automatic retries let transitioningCount keep
            // growing.
            state.transitioningCount = 0;
        }

        on(new EnvironmentStoreActions.TurnOnAppData(true));
    }

    @Subscribe
    public void on(EnvironmentStoreActions.UserPresence e) {
        if (state.userPresence != e.presence) {
            state.userPresence = e.presence;
            state.transitioningCount = 0;
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(EnvironmentStoreActions.VpnPermActivityStarted e) {
        // Cleanup the state when the activity is finished
        state.vpnPermActivityStarted = e.started;
        // When the permission activity ends, the recorded answer returns to UNKNOWN.
        if (!e.started) {
            state.vpnPermActivityGrantedByUser = VpnGrantedByUser.UNKNOWN;
        }
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.VpnPermActivityVisible e) {
        state.vpnPermActivityVisible = e.started;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.VpnPermActivityGrantedByUser e) {
        if (e.granted) {
            state.vpnPermActivityGrantedByUser = VpnGrantedByUser.GRANTED;
            // A grant immediately turns AppData on.
            on(new EnvironmentStoreActions.TurnOnAppData(true));
        } else {
            state.vpnPermActivityGrantedByUser = VpnGrantedByUser.DECLINED;
        }

        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.PermissionsChanged e) {
        state.permissions = e.permissions;
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.OnboardingSuspended e) {
        state.onboardingSuspended = e.suspended;
        // The once-flag is persisted only the first time and is never set back to false here.
        if (state.onboardingSuspended && !state.onboardingSuspendedOnce) {
            state.onboardingSuspendedOnce  = true;
            try {
                persistenceLayer.write("user_suspended_onboarding_once", state.onboardingSuspendedOnce);
            }catch (Exception ignored){}
        }
        dispatcher.post(state);
    }

    @Subscribe
    public void on(EnvironmentStoreActions.MonitorbarShow e) {
        // Posts only on an actual change.
        if (state.monitorbarShown != e.show) {
            state.monitorbarShown = e.show;
            dispatcher.post(state);
        }
    }

    public enum VpnGrantedByUser {
        GRANTED,
        UNKNOWN,
        DECLINED
    }

    /**
     * Public mutable fields that the store changes in place; the private constructor limits
     * creation to EnvironmentStore.
     */
    public static class State {
        public Locale locale;
        public boolean signed;
        public boolean activeStateReachedOnce;
        public boolean functionalityEnabled;
        public boolean firstAppStart;
        public boolean onboardingCompleted;
        public boolean onboardingSuspendedOnce;
        public boolean onboardingSuspended;
        public boolean monitorbarShown;
        public boolean transitioning;
        public int transitioningCount;
        public boolean active;
        public boolean vpnDown;
        /**
         * userPresence starts true, so the first UserPresence(true) causes no post.
         */
        public boolean userPresence = true;
        public VpnGrantedByUser vpnPermActivityGrantedByUser = VpnGrantedByUser.UNKNOWN;
        public boolean vpnPermActivityStarted;
        public boolean vpnPermActivityVisible;
        // Android activity lifecycle
        public boolean centralActivityGoingToStart;
        public boolean centralActivityStarted;
        public boolean centralActivityResumed;
        // Other
        public Optional<String> msisdn = Optional.absent();
        public Optional<Reason> error = Optional.absent();
        /**
         * Time until the next retry in ms, 0 until a NextRetryIn arrives.
         */
        public long nextRetryIn = 0;
        // Internal
        public AppDataState previousState = AppDataState.OFF;
        // Permissions
        public Map<Permission.Type, Permission.State> permissions = Maps.newHashMap();

        /**
         * Instances are created only by EnvironmentStore.
         */
        private State() {}
    }
}
