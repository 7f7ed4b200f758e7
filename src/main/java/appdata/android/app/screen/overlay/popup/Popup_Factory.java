/*
 * Supplies Popup instances: get() builds a Popup from the Context provider's current value, then
 * runs the Popup members injector on it, which assigns its injected fields from their providers
 * before the instance is returned.
 */
package appdata.android.app.screen.overlay.popup;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Popup_Factory implements Factory<Popup> {
  private final MembersInjector<Popup> popupMembersInjector;
  private final Provider<Context> contextProvider;

  public Popup_Factory(
      MembersInjector<Popup> popupMembersInjector, Provider<Context> contextProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored and
    // fails later in get().
    assert popupMembersInjector != null;
    this.popupMembersInjector = popupMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Popup get() {
    return MembersInjectors.injectMembers(
        popupMembersInjector, new Popup(contextProvider.get()));
  }

  public static Factory<Popup> create(
      MembersInjector<Popup> popupMembersInjector, Provider<Context> contextProvider) {
    return new Popup_Factory(popupMembersInjector, contextProvider);
  }
}
