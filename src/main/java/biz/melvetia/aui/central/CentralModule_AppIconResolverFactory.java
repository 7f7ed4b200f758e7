/*
 * Wraps CentralModule.appIconResolver. Each get() pulls a Context from its provider, calls the
 * module method and rejects a null result with the given message. Nothing is cached here, and the
 * module method creates a new AppIconResolver each time, so every get() yields a fresh resolver.
 */
package biz.melvetia.aui.central;

import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.melvetia.aui.Resolver;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CentralModule_AppIconResolverFactory implements Factory<Resolver<String, Optional<Drawable>>> {
    private final CentralModule module;

    private final Provider<Context> contextProvider;

    public CentralModule_AppIconResolverFactory(CentralModule module, Provider<Context> contextProvider) {
        // The checks run only with JVM assertions enabled; a null argument otherwise fails at the
        // first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Resolver<String, Optional<Drawable>> get() {
        return Preconditions.checkNotNull(module.appIconResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resolver<String, Optional<Drawable>>> create(CentralModule module, Provider<Context> contextProvider) {
        return new CentralModule_AppIconResolverFactory(module, contextProvider);
    }
}
