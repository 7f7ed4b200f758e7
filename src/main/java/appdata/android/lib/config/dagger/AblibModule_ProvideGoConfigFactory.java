package appdata.android.lib.config.dagger;

import biz.melvetia.libgoat.GoConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideGoConfigFactory
        implements Factory<GoConfigurator> {
    private final AblibModule module;

    public AblibModule_ProvideGoConfigFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoConfigurator get() {
        return Preconditions.checkNotNull(
                module.provideGoConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoConfigurator> create(final AblibModule module) {
        return new AblibModule_ProvideGoConfigFactory(module);
    }
}
