/*
 * Dagger members injector that fills JournalService.sender from a Provider, calling get() on every
 * injection. injectMembers rejects a null instance with NullPointerException. The static
 * injectSender does the same assignment without that check.
 */
package appdata.android.lib.service.journal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalService_MembersInjector
    implements MembersInjector<JournalService> {
  private final Provider<JournalSender> senderProvider;

  public JournalService_MembersInjector(Provider<JournalSender> senderProvider) {
    // Runs only when assertions are enabled.
    assert senderProvider != null;
    this.senderProvider = senderProvider;
  }

  public static MembersInjector<JournalService> create(
      Provider<JournalSender> senderProvider) {
    return new JournalService_MembersInjector(senderProvider);
  }

  @Override
  public void injectMembers(JournalService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sender = senderProvider.get();
  }

  public static void injectSender(
      JournalService instance, Provider<JournalSender> senderProvider) {
    instance.sender = senderProvider.get();
  }
}
