package appdata.android.app.screen.overlay.offlineapp.dagger;

import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(). Caching comes only from the ScopedProvider the component wraps
 * around it.
 */
public final class OfflineModeModule_ProvideInitialOfflineModeStateFactory
        implements Factory<OfflineModeState> {
    private final OfflineModeModule module;

    public OfflineModeModule_ProvideInitialOfflineModeStateFactory(OfflineModeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OfflineModeState get() {
        // A null state from the module fails with NullPointerException rather than being injected.
        return Preconditions.checkNotNull(
                module.provideInitialOfflineModeState(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineModeState> create(OfflineModeModule module) {
        return new OfflineModeModule_ProvideInitialOfflineModeStateFactory(module);
    }
}
