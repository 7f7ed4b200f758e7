package appdata.android.lib.config.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideRuntimeFactory
        implements Factory<Runtime> {
    private final AblibModule module;

    public AblibModule_ProvideRuntimeFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Runtime get() {
        return Preconditions.checkNotNull(
                module.provideRuntime(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Runtime> create(final AblibModule module) {
        return new AblibModule_ProvideRuntimeFactory(module);
    }
}
