/*
 * Derives what the warning screen shows from the environment's error and passes the screen's
 * button actions on to the rest of the app. The State is computed once in the constructor from
 * EnvironmentStore.State and stays unchanged afterwards, offered to subscribers through the
 * producer method. The keeper posts click actions on the secondary dispatcher, and the store
 * reposts them on the primary dispatcher as navigation or environment actions. bind registers the
 * store on both dispatchers and unbind removes it from both, so the two calls have to be paired.
 */
package biz.melvetia.aui.central.warning;

import appdata.android.api.Reason;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.SecondaryStore;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class WarningStore implements SecondaryStore<WarningStore.State> {

    private final Dispatcher primDispatcher;
    private final Dispatcher secDispatcher;
    private State state;

    @Inject
    public WarningStore(final EnvironmentStore.State env, final Dispatcher primDispatcher, final Dispatcher secDispatcher) {
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;
        state = new State(env);
    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    /**
     * A go-back tap leaves the warning screen by sending a GoBack action to the primary dispatcher
     * rather than handling navigation here.
     */
    @Subscribe
    public void onSecondary(final WarningAction.GoBackClicked event) {
        primDispatcher.post(new NavigationStoreActions.GoBack());
    }

    /**
     * A retry tap is passed on as an environment Retry action; this store keeps no retry state of
     * its own.
     */
    @Subscribe
    public void onSecondary(final WarningAction.RetryClicked event) {
        primDispatcher.post(new EnvironmentStoreActions.Retry());
    }

    @Override
    public void bind() {
        primDispatcher.register(this);
        secDispatcher.register(this);
    }

    @Override
    public void unbind() {
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }

    public enum Type {
        RUNTIME,
        SIGNUP
    }

    public enum Scenario {
        GENERIC,
        CONNECTIVITY,
        WIFI,
        TETHERING,
        ROAMING,
        FORCE_UPDATE,
        PILOT_ENDED,
        BANNED,
        BACKEND_OVERLOADED,
        NOT_ELIGIBLE
    }

    /**
     * Fields are final and set only by the private constructor, so a State reflects the
     * environment error at the moment the store was built.
     */
    public static class State {

        public final Scenario scenario;
        public final Type type;
        public final String debug;

        private State(EnvironmentStore.State env) {
            this.scenario = mapScenario(env.error);
            // A first app start marks the warning as part of signup; any later start is a runtime
            // warning.
            this.type = env.firstAppStart ? Type.SIGNUP : Type.RUNTIME;
            this.debug = mapDebug(env.error);
        }

        /**
         * A missing reason maps to GENERIC. Otherwise the exact error id is checked first, and
         * only ids the first switch does not match fall back to their category. For example,
         * REJECTED_BANNED becomes BANNED, while an unlisted id in the REJECTED category becomes
         * BACKEND_OVERLOADED.
         */
        private Scenario mapScenario(Optional<Reason> reason) {
            if (!reason.isPresent()) {
                return Scenario.GENERIC;
            }
            // map exact errorId
            switch (reason.get().getErrorId()) {
                case CONNECTIVITY_WIFI:
                    return Scenario.WIFI;
                case INTERVENTION_TETHERING:
                    return Scenario.TETHERING;
                case CONNECTIVITY_ROAMING:
                    return Scenario.ROAMING;
                case NORMAL_NO_NETWORK:
                    return Scenario.CONNECTIVITY;
                case CONNECTIVITY_OVERLOADED:
                    return Scenario.BACKEND_OVERLOADED;
                case REJECTED_UNSUPPORTED:
                    return Scenario.FORCE_UPDATE;
                case REJECTED_BANNED:
                    return Scenario.BANNED;
                case REJECTED_NOT_ELIGIBLE:
                    return Scenario.NOT_ELIGIBLE;
                case REJECTED_PILOT_ENDED:
                    return Scenario.PILOT_ENDED;
            }
            // map by category
            switch (reason.get().getErrorId().getCategory()) {
                case CONNECTIVITY:
                    return Scenario.CONNECTIVITY;
                case REJECTED:
                    return Scenario.BACKEND_OVERLOADED;
            }
            return Scenario.GENERIC;
        }

        /**
         * Builds text of the form "[errorId / type]", then the message, then the throwable, each
         * on its own line. A missing message or throwable becomes an empty line, and a missing
         * reason gives a fixed fallback sentence.
         */
        private String mapDebug(Optional<Reason> reason) {
            return reason.isPresent() ? String.format("[%s / %s]\n%s\n%s", reason.get().getErrorId(),
                    reason.get().getType(),
                    reason.get().getMessage().or("")
                    , MoreObjects.firstNonNull(reason.get().getThrowable().orNull(), ""))
                    : "No additional information available";
        }
    }
}
