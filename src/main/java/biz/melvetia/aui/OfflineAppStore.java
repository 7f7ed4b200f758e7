/*
 * Keeps the set of hint ids of apps marked offline, seeded from the OfflineApp records, and
 * answers AddApp and RemoveApp actions from the dispatcher. Each action writes a true or false
 * flag through the persistence layer and updates the set. It then posts the same mutable State
 * instance, which producers also hand to new subscribers.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.persistence.db.OfflineApp;

import com.google.common.collect.Sets;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Set;

public class OfflineAppStore implements PrimaryStore<OfflineAppStore.State> {

    private State state = new State();
    private final Dispatcher dispatcher;
    private final PersistenceLayer<Boolean, String> persistenceLayer;
    private final LogEventFactory logEventFactory;

    public OfflineAppStore(Dispatcher dispatcher,
                           PersistenceLayer<Boolean, String> persistenceLayer,
                           LogEventFactory logEventFactory) {
        this.dispatcher = dispatcher;
        this.persistenceLayer = persistenceLayer;
        this.logEventFactory = logEventFactory;
        // The set is filled before register, so the state produced at registration already holds
        // the stored ids.
        for (OfflineApp app : OfflineApp.getAll()) {
            state.offlineAppHintIds.add(app.hintId);
        }
        dispatcher.register(this);
    }

    @Produce
    @Override
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(OfflineAppActions.AddApp e) {
        try {
            // Write failures are swallowed; the in-memory set changes even if persistence failed.
            persistenceLayer.write(e.hintId, true);
        } catch (Exception ignored) {

        }
        // A duplicate add rewrites the flag but logs no enter event and posts nothing.
        if(!state.offlineAppHintIds.contains(e.hintId)) {
            dispatcher.post(new LogEventStoreActions.Log(
                    logEventFactory.makeOfflineEnter(
                            AppData.now(), e.hintId
                    )
            ));
            state.offlineAppHintIds.add(e.hintId);
            dispatcher.post(state);
        }
    }

    @Subscribe
    public void on(OfflineAppActions.RemoveApp e) {
        try {
            persistenceLayer.write(e.hintId, false);
        } catch (Exception ignored) {

        }
        // Removing an absent id leaves the set unchanged, yet the state is still posted.
        state.offlineAppHintIds.remove(e.hintId);
        dispatcher.post(state);
    }

    public static class State {
        public final Set<String> offlineAppHintIds = Sets.newHashSet();
    }
}
