/*
 * Immutable event objects posted through the Dispatcher. Each holds final fields set by its
 * constructor, and EnvironmentStore's overloaded on(...) handlers are selected by the event's
 * type. The store also builds TurnOnAppData itself to reuse its handler.
 */
package biz.melvetia.aui;

import appdata.android.api.AppDataState;
import appdata.android.api.Reason;

import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;

import java.util.Locale;
import java.util.Map;

public class EnvironmentStoreActions {
    /**
     * true persists the flag and activates AppData; false persists it and deactivates AppData.
     * Both start a one-second transition.
     */
    public static class TurnOnAppData {
        public final boolean enable;

        public TurnOnAppData(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * ACTIVE clears errors and marks signed; DORMANT right after OFF with functionality enabled
     * triggers a turn-on.
     */
    public static class AppDataStateSwitched {
        public final AppDataState state;

        public AppDataStateSwitched(AppDataState state) {
            this.state = state;
        }
    }

    public static class MsidsnDelivered {
        public final String msisdn;

        public MsidsnDelivered(String msisdn) {
            this.msisdn = msisdn;
        }
    }

    /**
     * EnvironmentStore does not read storagePath; it reloads persisted flags on this event.
     */
    public static class StoragePathDelivered {
        public final String storagePath;

        public StoragePathDelivered(String storagePath) {
            this.storagePath = storagePath;
        }
    }

    /**
     * An absent reason means no error and clears the current one; a present one may be shown at
     * once or deferred five seconds.
     */
    public static class Error {
        public final Optional<Reason> reason;

        public Error(Optional<Reason> reason) {
            this.reason = reason;
        }
    }

    /**
     * Milliseconds, stored unchanged in State.nextRetryIn.
     */
    public static class NextRetryIn {
        public final long ms;

        public NextRetryIn(long milliseconds) {
            this.ms = milliseconds;
        }
    }

    public static class CentralActivityGoingToStart {
        public final boolean goingToStart;

        public CentralActivityGoingToStart(boolean goingToStart) {
            this.goingToStart = goingToStart;
        }
    }

    public static class CentralActivityCreated {
        public final boolean created;

        public CentralActivityCreated(boolean created) {
            this.created = created;
        }
    }

    public static class CentralActivityStarted {
        public final boolean started;

        public CentralActivityStarted(boolean started) {
            this.started = started;
        }
    }

    public static class CentralActivityResumed {
        public final boolean resumed;

        public CentralActivityResumed(boolean resumed) {
            this.resumed = resumed;
        }
    }

    /**
     * Acts only when enroll matches the stored firstAppStart flag, then flips that flag and turns
     * AppData on or off.
     */
    public static class EnrollUser {
        public final boolean enroll;

        public EnrollUser(boolean enroll) {
            this.enroll = enroll;
        }
    }

    public static class VpnPermActivityStarted {
        public final boolean started;

        public VpnPermActivityStarted(boolean started) {
            this.started = started;
        }
    }

    /**
     * started carries the visibility flag and is copied into State.vpnPermActivityVisible.
     */
    public static class VpnPermActivityVisible {
        public final boolean started;

        public VpnPermActivityVisible(boolean started) {
            this.started = started;
        }
    }

    public static class VpnPermActivityGrantedByUser {
        public final boolean granted;

        public VpnPermActivityGrantedByUser(boolean granted) {
            this.granted = granted;
        }
    }

    public static class LanguageChanged {
        public final Locale locale;

        public LanguageChanged(Locale locale) {
            this.locale = locale;
        }
    }

    /**
     * The no-argument form counts as a user action, which resets transitioningCount before turning
     * AppData on.
     */
    public static class Retry {
        public final boolean userAction;

        public Retry() {
            this.userAction = true;
        }

        public Retry(boolean userAction) {
            this.userAction = userAction;
        }
    }

    /**
     * A change of presence resets transitioningCount and is posted; a repeat value is ignored.
     */
    public static class UserPresence {
        public final boolean presence;

        public UserPresence(boolean presence) {
            this.presence = presence;
        }
    }

    public static class PermissionsChanged {
        public final Map<Permission.Type, Permission.State> permissions;

        public PermissionsChanged(Map<Permission.Type, Permission.State> permissions) {
            // The map reference is stored as given and assigned directly to State.permissions.
            this.permissions = permissions;
        }
    }

    /**
     * The first true value also persists a once-flag that is never cleared.
     */
    public static class OnboardingSuspended {
        public final boolean suspended;

        public OnboardingSuspended(boolean suspended) {
            this.suspended = suspended;
        }
    }

    /**
     * Posted by the store only when the shown flag changes.
     */
    public static class MonitorbarShow {
        public final boolean show;

        public MonitorbarShow(boolean show) {
            this.show = show;
        }
    }
}
