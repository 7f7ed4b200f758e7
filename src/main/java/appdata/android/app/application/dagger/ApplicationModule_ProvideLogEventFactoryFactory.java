/*
 * Supplies the module's LogEventFactory through provideLogEventFactory, which needs no other
 * bindings.
 */
package appdata.android.app.application.dagger;

import appdata.android.api.model.logevent.LogEventFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLogEventFactoryFactory implements Factory<LogEventFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLogEventFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LogEventFactory get() {
    // Each call goes back to the module, with no caching in this class. A null return throws
    // NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNull(module.provideLogEventFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogEventFactory> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLogEventFactoryFactory(module);
  }
}
