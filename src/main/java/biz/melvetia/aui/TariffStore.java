/*
 * Keeps one tariff Model per App, holding a loading state plus either the tariff list once fetched
 * or the reason for an error. A Load action reads the tariffs property for that app synchronously
 * and records the outcome. It then posts the shared State instance, which producers also give to
 * new subscribers.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.Property;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TariffStore implements PrimaryStore<TariffStore.State> {

    public static enum TariffState {
        NOT_FETCHED,
        LOADING,
        FETCHED,
        ERROR
    }

    public static class Model {
        public final TariffState state;
        public final Optional<List<Tariff>> tariffs;
        public final Optional<Reason> reason;

        private Model(TariffState state, Optional<Reason> reason, Optional<List<Tariff>> tariffs) {
            this.state = state;
            this.reason = reason;
            this.tariffs = tariffs;
        }
    }

    public static class State {
        /**
         * Keyed by App, so lookups depend on App's equals and hashCode.
         */
        public final Map<App, Model> tariffs;

        private State() {
            tariffs = Maps.newHashMap();
        }
    }

    private final State state = new State();
    private final Dispatcher dispatcher;

    @Inject
    public TariffStore(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.register(this);
    }

    @Produce
    @Override
    public State produceState() {
        return state;
    }

    @Subscribe
    public void onLoadTariffs(TariffStoreActions.Load e) {
        // Overwritten by actOnTariffs before the post, so subscribers only see the resolved model.
        state.tariffs.put(e.app, new Model(TariffState.LOADING, Optional.<Reason>absent(), Optional.<List<Tariff>>absent()));
        actOnTariffs(e.app);
        dispatcher.post(state);
    }

    private void actOnTariffs(App app) {
        Property<List<Tariff>> t =
                AppData.getProperty(Properties.TARIFFS, app);
        // ok gives FETCHED with the payload and error gives ERROR with its reason. Any other
        // status stays LOADING until a later Load for the same app, e.g. one posted on a TARIFFS
        // change.
        if (t.status.isOk()) {
            state.tariffs.put(app, new Model(TariffState.FETCHED, Optional.<Reason>absent(), Optional.of(t.payload)));
        } else if (t.status.isError()) {
            state.tariffs.put(app, new Model(TariffState.ERROR, Optional.of(t.status.getReason()), Optional.<List<Tariff>>absent()));
        } else {
            state.tariffs.put(app, new Model(TariffState.LOADING, Optional.<Reason>absent(), Optional.<List<Tariff>>absent()));
        }
    }
}
