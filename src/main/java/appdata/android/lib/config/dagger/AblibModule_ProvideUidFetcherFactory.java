package appdata.android.lib.config.dagger;

import appdata.android.lib.service.go.UidFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideUidFetcherFactory
        implements Factory<UidFetcher> {
    private final AblibModule module;

    public AblibModule_ProvideUidFetcherFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UidFetcher get() {
        return Preconditions.checkNotNull(
                module.provideUidFetcher(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UidFetcher> create(final AblibModule module) {
        return new AblibModule_ProvideUidFetcherFactory(module);
    }
}
