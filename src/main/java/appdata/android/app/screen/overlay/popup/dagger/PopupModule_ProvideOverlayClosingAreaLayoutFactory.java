/*
 * Produces the closing-area ViewGroup by passing the inflater provider's current value to
 * PopupModule.provideOverlayClosingAreaLayout, and rejects a null result with a
 * NullPointerException carrying a message.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_ProvideOverlayClosingAreaLayoutFactory
    implements Factory<ViewGroup> {
  private final PopupModule module;
  private final Provider<LayoutInflater> inflaterProvider;

  public PopupModule_ProvideOverlayClosingAreaLayoutFactory(
      PopupModule module, Provider<LayoutInflater> inflaterProvider) {
    assert module != null;
    this.module = module;
    // Asserts fire only when assertions are enabled, so a null provider may instead fail at the
    // first get().
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public ViewGroup get() {
    return Preconditions.checkNotNull(
        module.provideOverlayClosingAreaLayout(inflaterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewGroup> create(
      PopupModule module, Provider<LayoutInflater> inflaterProvider) {
    return new PopupModule_ProvideOverlayClosingAreaLayoutFactory(module, inflaterProvider);
  }
}
