/*
 * Dagger factory for PopupStateFactory: each get() takes a Popup from popupProvider, passes it to
 * OverlayServiceModule.providePopupStateFactory and rejects a null result, so the state factory is
 * built on whatever Popup that provider hands out at that call.
 */
package appdata.android.app.service.overlay.dagger;

import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayServiceModule_ProvidePopupStateFactoryFactory implements Factory<PopupStateFactory> {
    private final OverlayServiceModule module;
    private final Provider<Popup> popupProvider;

    public OverlayServiceModule_ProvidePopupStateFactoryFactory(OverlayServiceModule module, Provider<Popup> popupProvider) {
        assert module != null;
        this.module = module;
        assert popupProvider != null;
        this.popupProvider = popupProvider;
    }

    @Override
    public PopupStateFactory get() {
        // A null from the module makes checkNotNull throw NullPointerException with this message
        // instead of returning null to the caller.
        return Preconditions.checkNotNull(
                module.providePopupStateFactory(popupProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PopupStateFactory> create(OverlayServiceModule module, Provider<Popup> popupProvider) {
        return new OverlayServiceModule_ProvidePopupStateFactoryFactory(module, popupProvider);
    }
}
