package appdata.android.api;

import android.content.Context;

import appdata.android.api.model.App;
import appdata.android.api.model.Event;
import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.api.model.message.Message;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibInit;
import appdata.android.lib.service.go.GoLogEventService;
import appdata.android.lib.time.LibClock;
import appdata.android.lib.time.LibTime;

import biz.melvetia.api.AppDataConfig;
import biz.melvetia.libnative.api.Conditions;
import biz.melvetia.libnative.api.Permission;
import biz.melvetia.libnative.api.tariffs.TariffsApiDelegate;
import biz.melvetia.libnative.supervisor.android.AppDataBridge;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Api implementation. Each call reads the current AppDataState from StateManager and either acts,
 * posts a bus action, or returns an ignored status.
 */
public class AppDataApi implements Api {

    private static final List<App> EMPTY_APPS = ImmutableList.of();
    private static final List<Message> EMPTY_MESSAGES = ImmutableList.of();
    private static final List<Event> EMPTY_EVENTS = ImmutableList.of();
    private static final List<Tariff> EMPTY_TARIFFS = ImmutableList.of();

    /**
     * Static, and replaced by every constructor call, so the most recently constructed instance's
     * listener receives all notifications.
     */
    public static ApiResponder responder;

    private final Context appContext;
    private final AppDataConfig config;
    private final AblibInit init;
    private final TariffsApiDelegate tariffsDelegate;
    private final ApiMonitors monitors;

    /**
     * Set only after a successful bootstrap. It lets activate() from OFF restart the supervisor
     * without bootstrapping again.
     */
    private boolean initBootstrapped;

    AppDataApi(final Context appContext, final AppDataConfig config, final PropertyListener listener) {
        this.appContext = appContext;
        this.init = new AblibInit();
        responder = new ApiResponder(listener);
        this.monitors = new ApiMonitors(responder);
        this.config = config;
        this.tariffsDelegate = new TariffsApiDelegate();
    }

    @Override
    public Status initialize() {
        switch (getAppDataState()) {
            case OFF:
                try {
                    // If bootstrap fails, the SDK goes to HALT_VPN with an unrecoverable reason.
                    // Monitors stay unregistered and the supervisor is not started.
                    init.bootstrap(appContext, config);
                    initBootstrapped = true;
                } catch (AblibException ex) {
                    StateManager.switchToHaltVpn(Reason.unrecoverable(ex));
                    return Status.error(ex);
                }
                // Monitors are registered before the supervisor starts so its first store puts
                // reach them. ensurePropertyChange still guarantees a state callback within 5 s.
                monitors.register();
                responder.ensurePropertyChange(Properties.APPDATA_STATE);
                init.startSupervisor();
                return Status.inProgress();
            case HALT:
            case HALT_VPN:
                return Status.ignored("halt");
        }
        // DORMANT and ACTIVE end up here.
        return Status.ignored("already.initialized");
    }

    @Override
    public Status activate() {
        switch (getAppDataState()) {
            case OFF:
                // This is OFF after an earlier successful bootstrap. The monitors from that first
                // initialize() are still registered, so only the supervisor is restarted.
                if (!initBootstrapped) {
                    return initialize();
                }
                responder.ensurePropertyChange(Properties.APPDATA_STATE);
                init.startSupervisor();
                return Status.inProgress();
            case HALT:
            case HALT_VPN:
                if (StateManager.isHaltRecoverable()) {
                    Ablib.bus().post(new StatusActions.Activate());
                    return Status.inProgress();
                } else {
                    return Status.ignored("halt");
                }
            case DORMANT:
                Ablib.bus().post(new StatusActions.Activate());
                return Status.inProgress();
        }
        // Only ACTIVE reaches this line.
        return Status.ignored("already.activated");
    }

    @Override
    public Status deactivate() {
        switch (getAppDataState()) {
            case OFF:
                return Status.ignored("call.initialize.first");
            case HALT:
            case HALT_VPN:
                if (StateManager.isHaltRecoverable()) {
                    Ablib.bus().post(new StatusActions.Deactivate());
                    responder.ensurePropertyChange(Properties.APPDATA_STATE);
                    return Status.inProgress();
                } else {
                    return Status.ignored("halt");
                }
            case DORMANT:
                return Status.ignored("already.deactivated");
            case ACTIVE:
                Ablib.bus().post(new StatusActions.Deactivate());
                responder.ensurePropertyChange(Properties.APPDATA_STATE);
                return Status.inProgress();
        }
        // All five states are handled above, so this is reached only by a state added to the enum
        // later.
        return Status.ignored("wrong.state");
    }

    @Override
    public LibTime now() {
        return LibClock.now();
    }

    @Override
    public Status activateTariff(final Tariff tariff) {
        return tariffsDelegate.activateTariff(tariff);
    }

    @Override
    public Status logEvent(LogEvent event) {
        // use appropriate queue depending on event type
        String tag = event.getType();

        // A null type throws here. The match is exact and case-sensitive, and every other type
        // goes to the user event queue.
        if (tag.equals("audit")) {
            Ablib.queues().audit().add(event);
        } else {
            Ablib.queues().userEvent().add(event);
        }

        // The poke makes the log service pick up the queued event. Status.ok() means queued, not
        // delivered.
        Ablib.bus().post(new GoLogEventService.Poke());
        return Status.ok();
    }

    @Override
    public Status bugReport() {
        Ablib.bus().post(new AppDataBridge.BugReport());
        return Status.ok();
    }

    @Override
    public <T> Property<T> getProperty(final Field.Primary<T> name) {

        Object property;

        // Fields are matched by identity against the Properties constants. An unknown primary
        // field throws NullPointerException with "unknown.property".
        if (name == Properties.CONDITIONS)
            property = getConditionsProperty();
        else if (name == Properties.PERMISSIONS)
            property = getPermissionsProperty();
        else if (name == Properties.APPDATA_STATE)
            property = getAppDataStateProperty();
        else if (name == Properties.HALT_REASON)
            property = getHaltReasonProperty();
        else if (name == Properties.NEXT_RETRY_IN_MS)
            property = getNextRetryInMsProperty();
        else if (name == Properties.FOREGROUND_APP)
            property = getForegroundAppProperty();
        else if (name == Properties.APPS)
            property = getAppsProperty();
        else if (name == Properties.MESSAGES)
            property = getMessagesProperty();
        else if (name == Properties.EVENTS)
            property = getEventsProperty();
        else
            throw new NullPointerException("unknown.property");

        // unsafe
        return (Property<T>) property;
    }

    @Override
    public <T, I> Property<T> getProperty(final Field.Secondary<T, I> name, I input) {

        // Only TARIFFS and TARIFF_STATUS are accepted. Any other secondary field throws.
        if (name != Properties.TARIFFS && name != Properties.TARIFF_STATUS)
            throw new NullPointerException("unknown.property");

        return tariffsDelegate.getProperty(name, input);
    }

    public void switchState(final AppDataState state) throws AblibException {
        StateManager.switchTo(state);
    }


    private Property<Conditions> getConditionsProperty() {
        Conditions conditions = (Conditions) Ablib.store().common().get("conditions");
        // The store has no value before initialization. The error still carries a non-null
        // default.
        return conditions == null ? errorProperty("SDK not initialized", new Conditions()) : successProperty(conditions);
    }

    private Property<Map<Permission.Type, Permission.State>> getPermissionsProperty() {
        Map<Permission.Type, Permission.State> permissions = (Map<Permission.Type, Permission.State>) Ablib.store().common().get("permissions");
        return permissions == null ? errorProperty("SDK not initialized",  Maps.<Permission.Type, Permission.State>newHashMap()) : successProperty(permissions);
    }

    private Property<AppDataState> getAppDataStateProperty() {
        return successProperty(getAppDataState());
    }

    private Property<Optional<Reason>> getHaltReasonProperty() {
        return successProperty(StateManager.getLastHaltReason());
    }

    private Property<Long> getNextRetryInMsProperty() {
        // Before the store holds "nextRetryInMs", this is an ok status with a null value.
        return successProperty(getNextRetryInMs());
    }

    private Property<Optional<App>> getForegroundAppProperty() {

        // The foreground app is reported only while ACTIVE.
        if (getAppDataState() != AppDataState.ACTIVE)
            return errorProperty("wrong.state", Optional.<App>absent());

        return successProperty(getForegroundApp());
    }

    private Property<List<App>> getAppsProperty() {
        return successProperty(getApps());
    }

    private Property<List<Message>> getMessagesProperty() {
        if (getAppDataState() != AppDataState.ACTIVE)
            return errorProperty("wrong.state", EMPTY_MESSAGES);

        return successProperty(getMessages());
    }

    private Property<List<Event>> getEventsProperty() {
        return successProperty(getEvents());
    }

    private Property<List<Tariff>> getTariffsProperty(App app) {

        if (getAppDataState() != AppDataState.ACTIVE)
            return errorProperty("wrong.state", EMPTY_TARIFFS);

        if (app.isGranted(LibClock.now()))
            return errorProperty("no tariffs for active app", EMPTY_TARIFFS);

        Status rayStatus = Ablib.ray().getRay(app.getHint());
        List<Tariff> tariffList = getTariffs(app.getHint());

        if (rayStatus.isOk() && tariffList != null) {
            return areAllTariffsUnaffordable(tariffList) ? errorProperty("no tariffs within your balance", tariffList)
                : successProperty(tariffList);
        }

        if (rayStatus.isVoid()) {
            Ablib.ray().create(app.getHint());
            responder.ensurePropertyChange(Properties.TARIFFS, app);
            return inProgressProperty(EMPTY_TARIFFS);
        }

        if (rayStatus.isInProgress()) {
            responder.ensurePropertyChange(Properties.TARIFFS, app);
        }

        return new Property<>(rayStatus, EMPTY_TARIFFS);
    }

    private boolean areAllTariffsUnaffordable(List<Tariff> tariffList) {

        for (Tariff t : tariffList) {
            if (t.isAffordable()) return false;
        }
        return true;
    }

    private Property<Status> getTariffStatusProperty(Tariff tariff) {
        Status rayStatus = Ablib.ray().getRay(tariff);
        return new Property<>(rayStatus, rayStatus);
    }

    private AppDataState getAppDataState() {
        return StateManager.getState();
    }

    private Optional<App> getForegroundApp() {
        // Missing store entries fall back to absent or empty immutable lists. The casts assume the
        // store holds exactly these types under these keys.
        return (Optional<App>) Ablib.store().common().getOr("foreground.app", Optional.<App>absent());
    }

    private List<App> getApps() {
        return (List<App>) Ablib.store().common().getOr("apps", EMPTY_APPS);
    }

    private List<Event> getEvents() {
        return (List<Event>) Ablib.store().common().getOr("events", EMPTY_EVENTS);
    }

    private List<Message> getMessages() {
        return (List<Message>) Ablib.store().common().getOr("messages", EMPTY_MESSAGES);
    }

    @Nullable
    private List<Tariff> getTariffs(final Hint hint) {
        return (List<Tariff>) Ablib.store().tariff().get(hint);
    }

    private Long getNextRetryInMs() { return (Long) Ablib.store().common().get("nextRetryInMs"); }

    static <T> Property<T> errorProperty(final String errorMessage, final T defaultValue) {
        return new Property<>(Status.error(errorMessage), defaultValue);
    }

    private <T> Property<T> successProperty(T value) {
        return new Property<>(Status.ok(), value);
    }

    private <T> Property<T> inProgressProperty(T value) {
        return new Property<>(Status.inProgress(), value);
    }
}
