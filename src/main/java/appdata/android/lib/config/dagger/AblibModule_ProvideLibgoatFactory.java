package appdata.android.lib.config.dagger;

import biz.melvetia.libgoat.DefaultLibgoat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideLibgoatFactory
        implements Factory<DefaultLibgoat> {
    private final AblibModule module;

    public AblibModule_ProvideLibgoatFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DefaultLibgoat get() {
        return Preconditions.checkNotNull(
                module.provideLibgoat(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DefaultLibgoat> create(final AblibModule module) {
        return new AblibModule_ProvideLibgoatFactory(module);
    }
}
