package appdata.android.lib.config.dagger;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvidePackageManagerFactory
        implements Factory<PackageManager> {
    private final AblibModule module;

    public AblibModule_ProvidePackageManagerFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PackageManager get() {
        return Preconditions.checkNotNull(
                module.providePackageManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PackageManager> create(final AblibModule module) {
        return new AblibModule_ProvidePackageManagerFactory(module);
    }
}
