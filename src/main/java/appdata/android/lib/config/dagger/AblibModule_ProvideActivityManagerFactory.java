package appdata.android.lib.config.dagger;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideActivityManagerFactory
        implements Factory<ActivityManager> {
    private final AblibModule module;

    public AblibModule_ProvideActivityManagerFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActivityManager get() {
        return Preconditions.checkNotNull(
                module.provideActivityManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityManager> create(final AblibModule module) {
        return new AblibModule_ProvideActivityManagerFactory(module);
    }
}
