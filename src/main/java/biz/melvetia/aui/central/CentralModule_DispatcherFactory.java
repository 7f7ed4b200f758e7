/*
 * Wraps CentralModule.dispatcher. Every get() returns a new Dispatcher from the module and rejects
 * null with the given message.
 */
package biz.melvetia.aui.central;

import biz.melvetia.aui.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CentralModule_DispatcherFactory implements Factory<Dispatcher> {
    private final CentralModule module;

    public CentralModule_DispatcherFactory(CentralModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Dispatcher get() {
        // Nothing is cached here, so sharing one instance must come from the caller.
        return Preconditions.checkNotNull(module.dispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Dispatcher> create(CentralModule module) {
        return new CentralModule_DispatcherFactory(module);
    }
}
