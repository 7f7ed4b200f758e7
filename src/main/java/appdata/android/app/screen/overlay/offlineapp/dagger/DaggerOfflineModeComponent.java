package appdata.android.app.screen.overlay.offlineapp.dagger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode_MembersInjector;
import appdata.android.app.screen.overlay.offlineapp.handler.OfflineModeHandler;
import appdata.android.app.screen.overlay.offlineapp.handler.OfflineModeHandler_Factory;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires the offline overlay from an OfflineModeModule and an ApplicationComponent. Scoped objects
 * are cached per component instance, so each build() gets its own layout, params, state and
 * response factory.
 */
public final class DaggerOfflineModeComponent implements OfflineModeComponent {
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<ViewGroup> provideOfflineModeLayoutProvider;
    private Provider<WindowManager.LayoutParams> provideLayoutParamsProvider;
    private Provider<OfflineModeState> provideInitialOfflineModeStateProvider;
    private Provider<Context> applicationContextProvider;
    private Provider<WindowManager> windowManagerProvider;
    private Provider<OfflineModeUserResponseFactory> provideOfflineModeUserResponseFactoryProvider;
    private Provider<OfflineModeHandler> offlineModeHandlerProvider;
    private MembersInjector<OfflineMode> offlineModeMembersInjector;

    private DaggerOfflineModeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the providers passed to it when it is created. A
     * provider used before its field is assigned would be captured as null.
     */
    private void initialize(final Builder builder) {

        // Asks the application component again on every get(), with no caching. A null result
        // fails here with NullPointerException rather than being injected.
        this.layoutInflaterProvider =
                new Factory<LayoutInflater>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public LayoutInflater get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.layoutInflater(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // ScopedProvider keeps the first result. The layout is inflated at most once per
        // component, and the same ViewGroup reaches the params, the handler and OfflineMode.
        this.provideOfflineModeLayoutProvider =
                ScopedProvider.create(
                        OfflineModeModule_ProvideOfflineModeLayoutFactory.create(
                                builder.offlineModeModule, this.layoutInflaterProvider));

        // Cached too, so a change made to these params through one holder is seen by every other
        // holder.
        this.provideLayoutParamsProvider =
                ScopedProvider.create(
                        OfflineModeModule_ProvideLayoutParamsFactory.create(
                                builder.offlineModeModule, this.provideOfflineModeLayoutProvider));

        this.provideInitialOfflineModeStateProvider =
                ScopedProvider.create(
                        OfflineModeModule_ProvideInitialOfflineModeStateFactory.create(
                                builder.offlineModeModule));

        this.applicationContextProvider =
                new Factory<Context>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.applicationContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.windowManagerProvider =
                new Factory<WindowManager>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public WindowManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.windowManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.provideOfflineModeUserResponseFactoryProvider =
                ScopedProvider.create(
                        OfflineModeModule_ProvideOfflineModeUserResponseFactoryFactory.create(
                                builder.offlineModeModule));

        // Not scoped: each get() builds a new OfflineModeHandler, though it receives the shared
        // scoped layout, params and response factory.
        this.offlineModeHandlerProvider =
                OfflineModeHandler_Factory.create(
                        applicationContextProvider,
                        windowManagerProvider,
                        provideLayoutParamsProvider,
                        provideOfflineModeLayoutProvider,
                        provideOfflineModeUserResponseFactoryProvider);

        this.offlineModeMembersInjector =
                OfflineMode_MembersInjector.create(
                        provideOfflineModeLayoutProvider,
                        provideLayoutParamsProvider,
                        provideInitialOfflineModeStateProvider,
                        offlineModeHandlerProvider);
    }

    /**
     * Injecting a second OfflineMode through the same component shares the cached scoped objects
     * but gets a new handler.
     */
    @Override
    public void injectOfflineMode(OfflineMode instance) {
        offlineModeMembersInjector.injectMembers(instance);
    }

    public static final class Builder {
        private OfflineModeModule offlineModeModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Both inputs are required, and a missing one fails here with IllegalStateException
         * instead of on a later get(). The setters already reject null through checkNotNull.
         */
        public OfflineModeComponent build() {
            if (offlineModeModule == null) {
                throw new IllegalStateException(
                        OfflineModeModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOfflineModeComponent(this);
        }

        public Builder offlineModeModule(OfflineModeModule offlineModeModule) {
            this.offlineModeModule = Preconditions.checkNotNull(offlineModeModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
