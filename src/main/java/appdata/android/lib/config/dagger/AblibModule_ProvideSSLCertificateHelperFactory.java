package appdata.android.lib.config.dagger;

import appdata.android.lib.ssl.CertManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideSSLCertificateHelperFactory
        implements Factory<CertManager> {
    private final AblibModule module;

    public AblibModule_ProvideSSLCertificateHelperFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CertManager get() {
        return Preconditions.checkNotNull(
                module.provideSSLCertificateHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CertManager> create(final AblibModule module) {
        return new AblibModule_ProvideSSLCertificateHelperFactory(module);
    }
}
