/*
 * Builds the overlay activity's object graph from an OverlayActivityModule and an
 * ApplicationComponent, both set through Builder before build runs initialize. After that,
 * injectActivity fills an OverlayActivity and the accessors hand out single objects. Bindings
 * taken from the application component ask that component again on every get. The three module
 * bindings are wrapped in ScopedProvider, so each component instance creates them once and then
 * returns the same object.
 */
package appdata.android.app.activity.overlay.dagger;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.activity.overlay.OverlayActivity_MembersInjector;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.service.overlay.messaging.TalkToService;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOverlayActivityComponent implements OverlayActivityComponent {
  private Provider<Context> applicationContextProvider;
  private Provider<UiBus> busProvider;
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<String> currencySymbolProvider;
  private Provider<OverlayActivityUserResponseFactory>
      provideOverlayActivityUserResponseFactoryProvider;
  private Provider<TalkToService> provideTalkToOverlayServiceProvider;
  private Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider;
  private MembersInjector<OverlayActivity> overlayActivityMembersInjector;
  private Provider<Activity> provideActivityProvider;
  private Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

  private DaggerOverlayActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field. The members injector is created only after the six providers it
   * takes, because create receives the field values as they stand at that moment, and a provider
   * assigned later would reach it as null.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.applicationComponent into its own field when it is
    // created. Setting a different component on the same Builder after build therefore does not
    // affect this component.
    this.busProvider = new Factory<UiBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UiBus get() {
        // A null from the application component fails here with NullPointerException at the time
        // of the get call, not when the component is built.
        return Preconditions.checkNotNull(
            applicationComponent.bus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dispatcherProvider = new Factory<Dispatcher>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Dispatcher get() {
        return Preconditions.checkNotNull(
            applicationComponent.dispatcher(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // ScopedProvider makes the first get create the object and return that same instance to every
    // later caller, matching the @ActivityScope on the module method. A separate component
    // instance keeps its own cache.
    this.provideOverlayActivityUserResponseFactoryProvider =
        ScopedProvider.create(
            OverlayActivityModule_ProvideOverlayActivityUserResponseFactoryFactory.create(
                builder.overlayActivityModule));

    this.provideTalkToOverlayServiceProvider =
        ScopedProvider.create(
            OverlayActivityModule_ProvideTalkToOverlayServiceFactory.create(
                builder.overlayActivityModule));

    this.facebookAppEventLoggerProvider = new Factory<FacebookAppEventLogger>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FacebookAppEventLogger get() {
        return Preconditions.checkNotNull(
            applicationComponent.facebookAppEventLogger(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.persistenceLayerProvider = new Factory<PersistenceLayer<Boolean, String>>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PersistenceLayer<Boolean, String> get() {
        return Preconditions.checkNotNull(
            applicationComponent.persistenceLayer(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.overlayActivityMembersInjector =
        OverlayActivity_MembersInjector.create(
            busProvider,
            dispatcherProvider,
            provideOverlayActivityUserResponseFactoryProvider,
            provideTalkToOverlayServiceProvider,
            facebookAppEventLoggerProvider,
            persistenceLayerProvider);

    this.applicationContextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.applicationContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.currencySymbolProvider = new Factory<String>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public String get() {
        return Preconditions.checkNotNull(
            applicationComponent.currencySymbol(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped like the other two module bindings, so activity() returns one cached object per
    // component.
    this.provideActivityProvider =
        ScopedProvider.create(
            OverlayActivityModule_ProvideActivityFactory.create(builder.overlayActivityModule));
  }

  /**
   * Implements the inherited inject(View) by doing nothing: the no-op injector sets no fields on
   * v.
   */
  @Override
  public void inject(View v) {
    MembersInjectors.<View>noOp().injectMembers(v);
  }

  /**
   * Delegates to the injector wired in initialize. The scoped module bindings come from the cache,
   * so repeated calls share one user-response factory and one service object.
   */
  @Override
  public void injectActivity(OverlayActivity overlayActivity) {
    overlayActivityMembersInjector.injectMembers(overlayActivity);
  }

  /**
   * The accessors below only forward to their providers, so each application-derived value is
   * requested from the application component anew on every call.
   */
  @Override
  public Context applicationContext() {
    return applicationContextProvider.get();
  }

  @Override
  public UiBus bus() {
    return busProvider.get();
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public String currencySymbol() {
    return currencySymbolProvider.get();
  }

  @Override
  public Activity activity() {
    return provideActivityProvider.get();
  }

  @Override
  public PersistenceLayer<Boolean, String> persistenceLayer() {
    return persistenceLayerProvider.get();
  }

  /**
   * Collects the two required inputs. A setter may be called more than once, and the last non-null
   * value wins.
   */
  public static final class Builder {
    private OverlayActivityModule overlayActivityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so with neither input set the IllegalStateException message
     * names only OverlayActivityModule.
     */
    public OverlayActivityComponent build() {
      if (overlayActivityModule == null) {
        throw new IllegalStateException(
            OverlayActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOverlayActivityComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so the null checks in build only catch a
     * setter that was never called.
     */
    public Builder overlayActivityModule(OverlayActivityModule overlayActivityModule) {
      this.overlayActivityModule = Preconditions.checkNotNull(overlayActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
