/*
 * Supplies a LoggingApiListener from the module's provideLoggingApiListener, which takes no
 * inputs.
 */
package appdata.android.app.application.dagger;

import biz.melvetia.aui.LoggingApiListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLoggingApiListenerFactory implements Factory<LoggingApiListener> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoggingApiListenerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LoggingApiListener get() {
    // Every get() reaches the module again. If the module returns null, this method throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideLoggingApiListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoggingApiListener> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoggingApiListenerFactory(module);
  }
}
