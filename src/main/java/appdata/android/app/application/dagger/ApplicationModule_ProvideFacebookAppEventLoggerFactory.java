/*
 * Supplies an app event logger by passing a Context from the injected provider to the module's
 * provideFacebookAppEventLogger. A null logger is rejected with a NullPointerException, so callers
 * never get null.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import biz.melvetia.aui.FacebookAppEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideFacebookAppEventLoggerFactory implements Factory<FacebookAppEventLogger> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFacebookAppEventLoggerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookAppEventLogger get() {
    // The context provider is queried on every call, and this factory keeps no logger, so any
    // reuse of one logger must come from the module or the graph.
    return Preconditions.checkNotNull(module.provideFacebookAppEventLogger(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookAppEventLogger> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFacebookAppEventLoggerFactory(module, contextProvider);
  }
}
