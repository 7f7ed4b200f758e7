package appdata.android.lib.config.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AblibModule_ProvideJacksonObjectMapperFactory
        implements Factory<ObjectMapper> {
    private final AblibModule module;

    public AblibModule_ProvideJacksonObjectMapperFactory(final AblibModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObjectMapper get() {
        return Preconditions.checkNotNull(
                module.provideJacksonObjectMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectMapper> create(final AblibModule module) {
        return new AblibModule_ProvideJacksonObjectMapperFactory(module);
    }
}
