package appdata.android.lib.config.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideAppContextFactory
        implements Factory<Context> {
    private final AblibModule module;

    public AblibModule_ProvideAppContextFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideAppContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(final AblibModule module) {
        return new AblibModule_ProvideAppContextFactory(module);
    }
}
