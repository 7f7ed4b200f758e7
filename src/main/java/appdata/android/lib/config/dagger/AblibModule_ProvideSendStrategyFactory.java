package appdata.android.lib.config.dagger;

import appdata.android.lib.service.journal.JournalSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideSendStrategyFactory
        implements Factory<JournalSender> {
    private final AblibModule module;

    public AblibModule_ProvideSendStrategyFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public JournalSender get() {
        return Preconditions.checkNotNull(
                module.provideSendStrategy(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JournalSender> create(final AblibModule module) {
        return new AblibModule_ProvideSendStrategyFactory(module);
    }
}
