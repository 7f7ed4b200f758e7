/*
 * Dagger factory that turns OverlayServiceModule.providePopup into a Provider: every get() pulls a
 * Context from contextProvider, hands it to the module and rejects a null result, while create()
 * just wraps the constructor.
 */
package appdata.android.app.service.overlay.dagger;

import android.content.Context;

import appdata.android.app.screen.overlay.popup.Popup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvidePopupFactory implements Factory<Popup> {
    private final OverlayServiceModule module;
    private final Provider<Context> contextProvider;

    public OverlayServiceModule_ProvidePopupFactory(OverlayServiceModule module, Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise null arguments are
        // stored and fail later inside get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Popup get() {
        // Dagger's checkNotNull throws NullPointerException carrying this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.providePopup(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Popup> create(OverlayServiceModule module, Provider<Context> contextProvider) {
        return new OverlayServiceModule_ProvidePopupFactory(module, contextProvider);
    }
}
