package appdata.android.lib.config.dagger;

import android.content.Context;

import appdata.android.lib.receiver.screen.ScreenReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AblibModule_ProvideScreenReceiverFactory
        implements Factory<ScreenReceiver> {
    private final AblibModule module;
    private final Provider<Context> appContextProvider;

    public AblibModule_ProvideScreenReceiverFactory(final AblibModule module,
            final Provider<Context> appContextProvider) {
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public ScreenReceiver get() {
        return Preconditions.checkNotNull(
                module.provideScreenReceiver(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenReceiver> create(final AblibModule module,
            final Provider<Context> appContextProvider) {
        return new AblibModule_ProvideScreenReceiverFactory(module, appContextProvider);
    }
}
