package appdata.android.lib.config.dagger;

import appdata.android.lib.ssl.SSLContextFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideSSLContextFactoryFactory
        implements Factory<SSLContextFactory> {
    private final AblibModule module;

    public AblibModule_ProvideSSLContextFactoryFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SSLContextFactory get() {
        return Preconditions.checkNotNull(
                module.provideSSLContextFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SSLContextFactory> create(final AblibModule module) {
        return new AblibModule_ProvideSSLContextFactoryFactory(module);
    }
}
