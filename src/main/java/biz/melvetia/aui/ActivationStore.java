/*
 * Tracks tariff activation per app and reposts its single mutable State on the dispatcher after
 * each change. An Activate action asks AppData to activate the tariff, remembers the tariff-to-app
 * pairing and maps the current TARIFF_STATUS to an Entry. Later StatusChanged actions re-read that
 * status for the same pairing. AppStore updates reset ACTIVATED apps that are no longer granted to
 * NOT_ACTIVATED. Successful activations also store the tariff duration by hint id, and durations
 * already kept as LastTariff rows are loaded when the store is built.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.Property;
import appdata.android.api.Reason;
import appdata.android.api.Status;
import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.persistence.db.LastTariff;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ActivationStore implements PrimaryStore<ActivationStore.State> {

    /**
     * A single instance that lives as long as the store: it is produced to new subscribers and
     * posted after every change, so all receivers share the same mutable maps.
     */
    private final State state = new State();

    private final PersistenceLayer<Integer, String> persistenceLayer;
    private final Dispatcher dispatcher;

    @Inject
    public ActivationStore(Dispatcher dispatcher, PersistenceLayer<Integer, String> per) {
        this.dispatcher = dispatcher;
        this.persistenceLayer = per;
        // Loads the stored durations before registering, because registering with Otto can call
        // produceState at once for existing subscribers, and they should already see these values.
        refreshLastActivatedTariffsFromDb();
        dispatcher.register(this);
    }

    private void refreshLastActivatedTariffsFromDb() {
        List<LastTariff> lastTariffs = LastTariff.getAll();
        for (LastTariff lastTariff : lastTariffs) {
            // If several rows share a hintId, the row read last wins.
            state.lastActivatedTariffDurations.put(lastTariff.hintId, lastTariff.duration);
        }
    }

    @Produce
    @Override
    public State produceState() {
        return state;
    }

    @Subscribe
    public void onActivate(ActivationStoreActions.Activate e) {
        AppData.activateTariff(e.tariff);
        // The pairing is recorded before act so that StatusChanged events arriving later can find
        // the app for this tariff. A second Activate for the same tariff replaces the app.
        state.ongoingActivations.put(e.tariff, e.app);
        act(e.app, e.tariff);
        dispatcher.post(state);
    }

    @Subscribe
    public void onActivationStatusChanged(ActivationStoreActions.StatusChanged e) {
        App app = state.ongoingActivations.get(e.tariff);
        // Status changes for tariffs that were never activated through this store are ignored and
        // post nothing.
        if (app != null) {
            act(app, e.tariff);
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void onAppStoreStateChange(AppStore.State e) {
        for (App app : e.apps) {
            // Only ACTIVATED entries are reset. Apps in ACTIVATING or ERROR keep their entry even
            // when they are not granted.
            if (state.activations.containsKey(app) &&
                    state.activations.get(app).state.equals(ActivationState.ACTIVATED) &&
                    !app.isGranted(AppData.now())) {

                state.activations.put(app,
                        new Entry(Optional.<Tariff>absent(),
                                ActivationState.NOT_ACTIVATED,
                                Optional.<Reason>absent()));
                // Posts once for each app that is reset, so several expired apps in one AppStore
                // update produce several posts.
                dispatcher.post(state);
            }
        }
    }

    private void act(App app, Tariff tariff) {
        // Maps the status to an entry: ok gives ACTIVATED, in progress gives ACTIVATING, and error
        // gives ERROR with its reason. Any other status leaves the existing entry unchanged.
        Property<Status> t = AppData.getProperty(Properties.TARIFF_STATUS, tariff);
        if (t.status.isOk()) {
            state.activations.put(app,
                    new Entry(Optional.of(tariff),
                            ActivationState.ACTIVATED,
                            Optional.<Reason>absent()));
            state.lastActivatedTariffs.put(app, tariff);
            // The write comes before the in-memory update. Because a failed write is swallowed,
            // the map below is still updated and the state is still posted.
            persistLastActivatedTariffDuration(app.getHint().hintId, tariff.getDuration());
            state.lastActivatedTariffDurations.put(app.getHint().hintId, tariff.getDuration());
        } else if (t.status.isInProgress()) {
            state.activations.put(app, new Entry(Optional.of(tariff),
                    ActivationState.ACTIVATING,
                    Optional.<Reason>absent()));
        } else if (t.status.isError()) {
            state.activations.put(app, new Entry(Optional.of(tariff),
                    ActivationState.ERROR,
                    Optional.of(t.status.getReason())));
        }
    }

    private void persistLastActivatedTariffDuration(String hintId, int duration) {
        try {
            persistenceLayer.write(hintId, duration);
        } catch (Exception e) {
            // fail silently
        }
    }

    public static class State {
        /**
         * The current activation entry for each app; an app is missing until it is first
         * activated.
         */
        public final Map<App, Entry> activations = Maps.newHashMap();
        public final Map<App, Tariff> lastActivatedTariffs = Maps.newHashMap();
        /**
         * Duration of the last successful activation, keyed by hint id and seeded from the
         * database at construction.
         */
        public final Map<String, Integer> lastActivatedTariffDurations = Maps.newHashMap();

        /**
         * Kept private, so subscribers receiving State cannot read the pending tariff-to-app
         * pairings.
         */
        private final Map<Tariff, App> ongoingActivations = Maps.newHashMap();

        /**
         * A private constructor means only the store creates a State.
         */
        private State() {
        }
    }

    public enum ActivationState {
        NOT_ACTIVATED,
        ACTIVATING,
        ACTIVATED,
        ERROR
    }

    public static class Entry {

        public final Optional<Tariff> tariff;
        public final ActivationState state;
        public final Optional<Reason> reason;

        /**
         * Only the store builds entries. tariff is absent only for the NOT_ACTIVATED reset, and
         * reason is present only for ERROR.
         */
        private Entry(Optional<Tariff> tariff, ActivationState state, Optional<Reason> reason) {
            this.tariff = tariff;
            this.state = state;
            this.reason = reason;
        }
    }
}
