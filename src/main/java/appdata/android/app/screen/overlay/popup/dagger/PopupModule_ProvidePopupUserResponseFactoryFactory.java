/*
 * Supplies a PopupUserResponseFactory by calling PopupModule.providePopupUserResponseFactory,
 * which takes no inputs; a null return becomes a NullPointerException.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupModule_ProvidePopupUserResponseFactoryFactory implements Factory<PopupUserResponseFactory> {
  /**
   * The module is the only dependency, and its null check runs only with assertions enabled.
   */
  private final PopupModule module;  public PopupModule_ProvidePopupUserResponseFactoryFactory(PopupModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PopupUserResponseFactory get() {  
    // The module is called again on each get(); nothing is kept here.
    return Preconditions.checkNotNull(
        module.providePopupUserResponseFactory(), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<PopupUserResponseFactory> create(PopupModule module) {  
    return new PopupModule_ProvidePopupUserResponseFactoryFactory(module); 
  }
}
