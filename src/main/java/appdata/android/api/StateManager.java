package appdata.android.api;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibStore;
import appdata.android.lib.store.impl.CommonStore;

import com.google.common.base.Optional;

/**
 * Keeps the SDK state in the common store: the state under "state" and the reason of the last
 * switch under "lastStateSwitchReason". Before bootstrap there is no store and the state is OFF.
 */
public class StateManager {

    public static AppDataState getState() {
        final AblibStore store = Ablib.store();
        return store == null ? AppDataState.OFF : (AppDataState) store.common().getOr(CommonStore.STATE, AppDataState.OFF);
    }

    public static Optional<Reason> getLastHaltReason() {
        final AblibStore store = Ablib.store();
        return store == null ? Optional.<Reason>absent()
            : (Optional<Reason>) store.common().getOr(CommonStore.LAST_HALT_REASON, Optional.<Reason>absent());
    }

    /**
     * True unless the last reason is unrecoverable.
     */
    public static boolean isHaltRecoverable() {
        final Optional<Reason> reason = getLastHaltReason();
        return !reason.isPresent() || reason.get().getType() == Errors.Type.RECOVERABLE;
    }

    /**
     * Switches without a reason; the last reason becomes absent.
     */
    public static void switchTo(final AppDataState state) throws AblibException {
        switchTo(state, Optional.<Reason>absent());
    }

    public static void switchTo(final AppDataState state, final Reason reason) throws AblibException {
        switchTo(state, Optional.of(reason));
    }

    /**
     * Also called when bootstrap failed; without a store nothing is written and the state stays
     * OFF.
     */
    public static void switchToHaltVpn(final Reason reason) {
        final AblibStore store = Ablib.store();
        if (store != null) {
            write(store, AppDataState.HALT_VPN, Optional.of(reason));
        }
    }

    private static void switchTo(final AppDataState state, final Optional<Reason> reason) throws AblibException {
        final AblibStore store = Ablib.store();
        if (store == null) throw new AblibException("call.initialize.first");
        write(store, state, reason);
    }

    /**
     * The reason goes first, so a listener of "state" already reads the new reason.
     */
    private static synchronized void write(final AblibStore store, final AppDataState state, final Optional<Reason> reason) {
        store.common().put(CommonStore.LAST_HALT_REASON, reason);
        store.common().put(CommonStore.STATE, state);
    }
}
