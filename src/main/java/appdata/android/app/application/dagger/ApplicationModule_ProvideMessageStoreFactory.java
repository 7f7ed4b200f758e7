/*
 * Assembles a MessageStore from three inputs: the Dispatcher from dProvider and two
 * PersistenceLayer<Boolean, String> providers. All three are passed to the module's
 * provideMessageStore on each get().
 */
package appdata.android.app.application.dagger;

import appdata.android.app.persistence.PersistenceLayer;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.MessageStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageStoreFactory implements Factory<MessageStore> {
  private final ApplicationModule module;
  private final Provider<Dispatcher> dProvider;
  /**
   * perReadProvider and perInvalidProvider have the same type, so only their position tells them
   * apart. Swapping them in the constructor or in create still compiles but hands each layer to
   * the other parameter.
   */
  private final Provider<PersistenceLayer<Boolean, String>> perReadProvider;
  private final Provider<PersistenceLayer<Boolean, String>> perInvalidProvider;

  public ApplicationModule_ProvideMessageStoreFactory(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> perReadProvider, Provider<PersistenceLayer<Boolean, String>> perInvalidProvider) {
    this.module = module;
    this.dProvider = dProvider;
    this.perReadProvider = perReadProvider;
    this.perInvalidProvider = perInvalidProvider;
  }

  @Override
  public MessageStore get() {
    // Java evaluates the arguments left to right, so the Dispatcher is obtained first, then the
    // read layer, then the invalid layer. A null store throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMessageStore(dProvider.get(), perReadProvider.get(), perInvalidProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageStore> create(ApplicationModule module, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> perReadProvider, Provider<PersistenceLayer<Boolean, String>> perInvalidProvider) {
    return new ApplicationModule_ProvideMessageStoreFactory(module, dProvider, perReadProvider, perInvalidProvider);
  }
}
