/*
 * Constructs an EnvironmentStore on each get() by reading a Locale, a Dispatcher and a
 * Boolean-keyed PersistenceLayer from three providers and passing them to
 * ApplicationModule.provideEnvironmentStore. Which PersistenceLayer arrives depends only on the
 * provider passed into the constructor, since this class carries no @Named qualifier.
 */
package appdata.android.app.application.dagger;

import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEnvironmentStoreFactory implements Factory<EnvironmentStore> {
  private final ApplicationModule module;
  private final Provider<Locale> lProvider;
  private final Provider<Dispatcher> dProvider;
  private final Provider<PersistenceLayer<Boolean, String>> perProvider;
  
  /**
   * Each provider is null-checked by an assert, which takes effect only when assertions are
   * enabled.
   */
  public ApplicationModule_ProvideEnvironmentStoreFactory(ApplicationModule module, Provider<Locale> lProvider, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> perProvider) {  
    assert module != null;
    this.module = module;
    assert lProvider != null;
    this.lProvider = lProvider;
    assert dProvider != null;
    this.dProvider = dProvider;
    assert perProvider != null;
    this.perProvider = perProvider;
  }

  @Override
  public EnvironmentStore get() {  
    // Arguments are pulled in the module method's order: Locale, then Dispatcher, then the
    // persistence layer; a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEnvironmentStore(lProvider.get(), dProvider.get(), perProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentStore> create(ApplicationModule module, Provider<Locale> lProvider, Provider<Dispatcher> dProvider, Provider<PersistenceLayer<Boolean, String>> perProvider) {
    return new ApplicationModule_ProvideEnvironmentStoreFactory(module, lProvider, dProvider, perProvider);
  }
}
