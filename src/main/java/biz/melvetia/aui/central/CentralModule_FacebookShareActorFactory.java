/*
 * Wraps CentralModule.facebookShareActor. Each get() returns the module's result and rejects null
 * with the given message.
 */
package biz.melvetia.aui.central;

import biz.melvetia.aui.FacebookShareActor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CentralModule_FacebookShareActorFactory implements Factory<FacebookShareActor> {
    private final CentralModule module;

    public CentralModule_FacebookShareActorFactory(CentralModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FacebookShareActor get() {
        // Nothing is cached here, so each call yields a new FacebookShareActor from the module.
        return Preconditions.checkNotNull(module.facebookShareActor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FacebookShareActor> create(CentralModule module) {
        return new CentralModule_FacebookShareActorFactory(module);
    }
}
