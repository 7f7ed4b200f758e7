/*
 * Yields a Locale by handing the Context from contextProvider to the module's provideLocale on
 * each get().
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Locale;
import javax.inject.Provider;

public final class ApplicationModule_ProvideLocaleFactory implements Factory<Locale> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocaleFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    // Nothing is kept in this class, so each call returns whatever the module gives for the
    // Context it receives now. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLocale(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocaleFactory(module, contextProvider);
  }
}
