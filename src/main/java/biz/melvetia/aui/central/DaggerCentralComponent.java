/*
 * Implements CentralComponent by wiring providers once in initialize(). Values from the
 * application component are fetched anew on each get() and checked for null. The in-app
 * dispatcher, share actor and app icon resolver come from CentralModule through scoped providers
 * that keep one instance per component. The activity injector is built from six of these
 * providers, and the accessor methods simply read from them. The Builder must receive an
 * application component before build(); the module is optional.
 */
package biz.melvetia.aui.central;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FacebookShareActor;
import biz.melvetia.aui.Resolver;

import com.google.common.base.Optional;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCentralComponent implements CentralComponent {
  private Provider<Dispatcher> dispatcherProvider;

  /**
   * Module-backed dispatcher held by a scoped provider, separate from dispatcherProvider, which
   * asks the application component on every call.
   */
  private Provider<Dispatcher> inAppDispatcherProvider;

  private Provider<LogEventFactory> logEventFactoryProvider;

  private Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider;

  private Provider<FacebookShareActor> facebookShareActorProvider;

  private Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  private MembersInjector<CentralActivity> centralActivityMembersInjector;

  private Provider<Context> applicationContextProvider;

  private Provider<Resolver<String, Optional<Drawable>>> appIconResolverProvider;

  /**
   * Only the Builder calls this, after build() has checked that an application component is set.
   */
  private DaggerCentralComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each application-component provider copies builder.applicationComponent into its own field
    // when initialize() runs, so later changes to the builder do not reach this component. get()
    // throws if the component method returns null.
    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                applicationComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ScopedProvider caches the first value, so every inAppDispatcher() call on this component
    // returns the same dispatcher.
    this.inAppDispatcherProvider =
        ScopedProvider.create(
            CentralModule_DispatcherFactory.create(builder.centralModule));

    this.logEventFactoryProvider =
        new Factory<LogEventFactory>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LogEventFactory get() {
            return Preconditions.checkNotNull(
                applicationComponent.logEventFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.facebookAppEventLoggerProvider =
        new Factory<FacebookAppEventLogger>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FacebookAppEventLogger get() {
            return Preconditions.checkNotNull(
                applicationComponent.facebookAppEventLogger(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.facebookShareActorProvider =
        ScopedProvider.create(
            CentralModule_FacebookShareActorFactory.create(builder.centralModule));

    this.persistenceLayerProvider =
        new Factory<PersistenceLayer<Boolean, String>>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PersistenceLayer<Boolean, String> get() {
            return Preconditions.checkNotNull(
                applicationComponent.persistenceLayer(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every provider passed here is assigned above; moving this statement earlier would hand null
    // providers to the injector.
    this.centralActivityMembersInjector =
        CentralActivity_MembersInjector.create(
            dispatcherProvider,
            inAppDispatcherProvider,
            logEventFactoryProvider,
            facebookAppEventLoggerProvider,
            facebookShareActorProvider,
            persistenceLayerProvider);

    this.applicationContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The icon resolver needs the application context, so applicationContextProvider is assigned
    // just before it.
    this.appIconResolverProvider =
        ScopedProvider.create(
            CentralModule_AppIconResolverFactory.create(
                builder.centralModule, applicationContextProvider));
  }

  @Override
  public void inject(View view) {
    // Views get no members injected; the call does nothing.
    MembersInjectors.<View>noOp().injectMembers(view);
  }

  @Override
  public void injectActivity(CentralActivity appActivity) {
    centralActivityMembersInjector.injectMembers(appActivity);
  }

  @Override
  public Dispatcher inAppDispatcher() {
    return inAppDispatcherProvider.get();
  }

  @Override
  public Dispatcher dispatcher() {
    // Unscoped, so each call goes back to the application component.
    return dispatcherProvider.get();
  }

  @Override
  public LogEventFactory logEventFactory() {
    return logEventFactoryProvider.get();
  }

  @Override
  public Resolver<String, Optional<Drawable>> appIconResolver() {
    return appIconResolverProvider.get();
  }

  public static final class Builder {
    private CentralModule centralModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CentralComponent build() {
      // A missing module is replaced with a new CentralModule, whereas a missing application
      // component fails with IllegalStateException.
      if (centralModule == null) {
        this.centralModule = new CentralModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCentralComponent(this);
    }

    public Builder centralModule(CentralModule centralModule) {
      // Both setters reject null immediately and return the builder for chaining.
      this.centralModule = Preconditions.checkNotNull(centralModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
