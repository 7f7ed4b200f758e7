package appdata.android.lib.config.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideOurAppIdFactory
        implements Factory<String> {
    private final AblibModule module;

    public AblibModule_ProvideOurAppIdFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.provideOurAppId(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(final AblibModule module) {
        return new AblibModule_ProvideOurAppIdFactory(module);
    }
}
