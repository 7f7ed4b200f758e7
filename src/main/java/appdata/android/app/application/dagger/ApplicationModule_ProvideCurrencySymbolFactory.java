/*
 * Supplies the currency symbol string by passing a Context from the injected provider to the
 * module's provideCurrencySymbol. A null symbol throws a NullPointerException instead of being
 * returned.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideCurrencySymbolFactory implements Factory<String> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCurrencySymbolFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The context is fetched on each call before the module runs, so the symbol is worked out
    // again every time unless the provider or the module caches it.
    return Preconditions.checkNotNull(module.provideCurrencySymbol(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCurrencySymbolFactory(module, contextProvider);
  }
}
