package appdata.android.lib.config.dagger;

import appdata.android.lib.config.device.Device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideCurrentDeviceFactory
        implements Factory<Device> {
    private final AblibModule module;

    public AblibModule_ProvideCurrentDeviceFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Device get() {
        return Preconditions.checkNotNull(
                module.provideCurrentDevice(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Device> create(final AblibModule module) {
        return new AblibModule_ProvideCurrentDeviceFactory(module);
    }
}
