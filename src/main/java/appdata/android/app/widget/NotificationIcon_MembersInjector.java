/*
 * Dagger members injector that sets a NotificationIcon's bus field from its provider. The instance
 * method injectMembers rejects a null target, and the static injectBus does the same assignment
 * without that check.
 */
package appdata.android.app.widget;

import appdata.android.app.UiBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationIcon_MembersInjector implements MembersInjector<NotificationIcon> {
  private final Provider<UiBus> busProvider;

  public NotificationIcon_MembersInjector(Provider<UiBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<NotificationIcon> create(Provider<UiBus> busProvider) {
    return new NotificationIcon_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(NotificationIcon instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider value is read on every call, and the bus field is package-visible, so this class
    // can assign it directly.
    instance.bus = busProvider.get();
  }

  public static void injectBus(NotificationIcon instance, Provider<UiBus> busProvider) {
    instance.bus = busProvider.get();
  }
}
