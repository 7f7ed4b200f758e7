package appdata.android.lib.config.dagger;

import appdata.android.api.model.AppFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideAppFactoryFactory
        implements Factory<AppFactory> {
    private final AblibModule module;

    public AblibModule_ProvideAppFactoryFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppFactory get() {
        return Preconditions.checkNotNull(
                module.provideAppFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppFactory> create(final AblibModule module) {
        return new AblibModule_ProvideAppFactoryFactory(module);
    }
}
