/*
 * Wraps PopupModule.provideInitialPopupState as a Factory. Each get() calls the module again and
 * so creates a new state object, unless the caller wraps this factory in a scoped provider, as
 * DaggerPopupComponent does.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import appdata.android.app.screen.overlay.popup.state.PopupState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupModule_ProvideInitialPopupStateFactory implements Factory<PopupState> {
  private final PopupModule module;

  public PopupModule_ProvideInitialPopupStateFactory(PopupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PopupState get() {
    return Preconditions.checkNotNull(
        module.provideInitialPopupState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PopupState> create(PopupModule module) {
    return new PopupModule_ProvideInitialPopupStateFactory(module);
  }
}
