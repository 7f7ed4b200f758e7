package appdata.android.lib.config.dagger;

import appdata.android.api.model.logevent.LogEventFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideLogEventFactoryFactory
        implements Factory<LogEventFactory> {
    private final AblibModule module;

    public AblibModule_ProvideLogEventFactoryFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LogEventFactory get() {
        return Preconditions.checkNotNull(
                module.provideLogEventFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogEventFactory> create(final AblibModule module) {
        return new AblibModule_ProvideLogEventFactoryFactory(module);
    }
}
