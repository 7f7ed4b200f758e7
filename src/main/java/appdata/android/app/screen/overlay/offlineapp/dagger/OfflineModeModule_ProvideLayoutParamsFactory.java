package appdata.android.app.screen.overlay.offlineapp.dagger;

import android.view.ViewGroup;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the window params only after the overlay layout is available, because the module method
 * takes that layout.
 */
public final class OfflineModeModule_ProvideLayoutParamsFactory
        implements Factory<WindowManager.LayoutParams> {
    private final OfflineModeModule module;
    private final Provider<ViewGroup> offlineModeLayoutProvider;

    public OfflineModeModule_ProvideLayoutParamsFactory(
            OfflineModeModule module, Provider<ViewGroup> offlineModeLayoutProvider) {
        // Asserts run only when assertions are enabled. Otherwise a null argument surfaces on the
        // first get().
        assert module != null;
        this.module = module;
        assert offlineModeLayoutProvider != null;
        this.offlineModeLayoutProvider = offlineModeLayoutProvider;
    }

    @Override
    public WindowManager.LayoutParams get() {
        // The layout provider is queried on every get(). Wrapped in a ScopedProvider, it returns
        // the same inflated view each time.
        return Preconditions.checkNotNull(
                module.provideLayoutParams(offlineModeLayoutProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WindowManager.LayoutParams> create(
            OfflineModeModule module, Provider<ViewGroup> offlineModeLayoutProvider) {
        return new OfflineModeModule_ProvideLayoutParamsFactory(module, offlineModeLayoutProvider);
    }
}
