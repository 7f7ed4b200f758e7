/*
 * Supplies the popup bubble view: each get() takes a LayoutInflater from its provider, passes it
 * to PopupModule.provideOverlayPopupBubble, and turns a null result into a NullPointerException
 * with the message shown.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.view.LayoutInflater;

import appdata.android.app.widget.OverlayImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_ProvideOverlayPopupBubbleFactory implements Factory<OverlayImageView> {
  private final PopupModule module;
  private final Provider<LayoutInflater> inflaterProvider;

  public PopupModule_ProvideOverlayPopupBubbleFactory(PopupModule module, Provider<LayoutInflater> inflaterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public OverlayImageView get() {  
    // Nothing is cached here, so every call asks the inflater provider and the module again.
    return Preconditions.checkNotNull(
        module.provideOverlayPopupBubble(inflaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<OverlayImageView> create(PopupModule module, Provider<LayoutInflater> inflaterProvider) {  
    return new PopupModule_ProvideOverlayPopupBubbleFactory(module, inflaterProvider); 
  }
}
