package appdata.android.app.screen.overlay.offlineapp.dagger;

import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new OfflineModeUserResponseFactory from the module. Only the component's
 * ScopedProvider makes it one per component.
 */
public final class OfflineModeModule_ProvideOfflineModeUserResponseFactoryFactory
        implements Factory<OfflineModeUserResponseFactory> {
    private final OfflineModeModule module;

    public OfflineModeModule_ProvideOfflineModeUserResponseFactoryFactory(
            OfflineModeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OfflineModeUserResponseFactory get() {
        // A null from the module fails with NullPointerException instead of being handed to the
        // handler.
        return Preconditions.checkNotNull(
                module.provideOfflineModeUserResponseFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineModeUserResponseFactory> create(OfflineModeModule module) {
        return new OfflineModeModule_ProvideOfflineModeUserResponseFactoryFactory(module);
    }
}
