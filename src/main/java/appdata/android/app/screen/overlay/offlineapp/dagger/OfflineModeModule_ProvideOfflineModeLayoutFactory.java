package appdata.android.app.screen.overlay.offlineapp.dagger;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() inflates a new view unless a ScopedProvider wraps this factory, as the component
 * does.
 */
public final class OfflineModeModule_ProvideOfflineModeLayoutFactory
        implements Factory<ViewGroup> {
    private final OfflineModeModule module;
    private final Provider<LayoutInflater> inflaterProvider;

    public OfflineModeModule_ProvideOfflineModeLayoutFactory(
            OfflineModeModule module, Provider<LayoutInflater> inflaterProvider) {
        assert module != null;
        this.module = module;
        assert inflaterProvider != null;
        this.inflaterProvider = inflaterProvider;
    }

    @Override
    public ViewGroup get() {
        // Inflation runs on whatever thread calls get(), and a null view fails with
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOfflineModeLayout(inflaterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ViewGroup> create(
            OfflineModeModule module, Provider<LayoutInflater> inflaterProvider) {
        return new OfflineModeModule_ProvideOfflineModeLayoutFactory(module, inflaterProvider);
    }
}
