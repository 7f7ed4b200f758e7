/*
 * Builds a MessagesApiListener by passing the Dispatcher from dProvider to the module's
 * provideMessagesApiListener.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.MessagesApiListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideMessagesApiListenerFactory implements Factory<MessagesApiListener> {
  private final ApplicationModule module;
  /**
   * Held as a Provider and resolved only in get(), so building this factory does not yet require a
   * Dispatcher.
   */
  private final Provider<Dispatcher> dProvider;

  public ApplicationModule_ProvideMessagesApiListenerFactory(ApplicationModule module, Provider<Dispatcher> dProvider) {
    this.module = module;
    this.dProvider = dProvider;
  }

  @Override
  public MessagesApiListener get() {
    // A null listener from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMessagesApiListener(dProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagesApiListener> create(ApplicationModule module, Provider<Dispatcher> dProvider) {
    return new ApplicationModule_ProvideMessagesApiListenerFactory(module, dProvider);
  }
}
