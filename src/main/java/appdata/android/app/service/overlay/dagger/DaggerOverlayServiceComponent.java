/*
 * Builds the object graph for OverlayService by wiring the factories of OverlayServiceModule to
 * four objects (context, bus, dispatcher, log event factory) pulled from an ApplicationComponent.
 * Builder collects both inputs, build() checks them, and the constructor runs initialize(), which
 * creates one provider per dependency in order, so that every provider already exists when a later
 * provider is handed it. Module-backed providers are wrapped in ScopedProvider, so each yields one
 * shared instance for the life of this component. injectService then lets the members injector
 * fill the service's fields from these providers.
 */
package appdata.android.app.service.overlay.dagger;

import android.content.Context;
import android.os.Messenger;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper_Factory;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.OverlayService;
import appdata.android.app.service.overlay.OverlayService_MembersInjector;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.Overlay;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOverlayServiceComponent implements OverlayServiceComponent {
  /**
   * Set once in initialize(); injectService delegates to it, so calling injectService on a
   * component whose initialize() failed is not possible because the constructor would have thrown.
   */
  private MembersInjector<OverlayService> overlayServiceMembersInjector;
  /**
   * Unscoped: every get() asks the ApplicationComponent again, unlike the ScopedProvider fields
   * below, which cache their first result.
   */
  private Provider<Context> applicationContextProvider;
  private Provider<Popup> providePopupProvider;
  private Provider<PopupStateFactory> providePopupStateFactoryProvider;
  private Provider<OfflineMode> provideOfflineModeProvider;
  private Provider<OfflineModeStateFactory> provideOfflineModeStateFactoryProvider;
  /**
   * Scoped, and the same provider instance is passed to the Messenger provider, the Overlay
   * provider and the members injector, so all three receive one OverlayServiceMessenger object.
   */
  private Provider<OverlayServiceMessenger> provideOverlayServiceMessengerProvider;
  private Provider<Messenger> provideMessengerProvider;
  private Provider<UiBus> busProvider;
  /**
   * Named after the module method; it yields the service-scoped Overlay that both the
   * OverlayStateFactory and the service itself receive.
   */
  private Provider<Overlay> provideOverlayStateObserverProvider;
  private Provider<OverlayStateFactory> provideOverlayStateFactoryProvider;
  private Provider<OverlayAppMap> provideOverlayAppMapProvider;
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<LogEventFactory> logEventFactoryProvider;

  private DaggerOverlayServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() call stores the provider reference it is given at that moment, so a provider
   * must be assigned before it is passed on; moving, for example, the Overlay assignment below the
   * OverlayStateFactory one would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {

    // Assigned first because the Messenger, Overlay and members injector providers all take it as
    // an input.
    this.provideOverlayServiceMessengerProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOverlayServiceMessengerFactory.create(
                builder.overlayServiceModule));

    this.provideMessengerProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideMessengerFactory.create(
                builder.overlayServiceModule, provideOverlayServiceMessengerProvider));

    this.applicationContextProvider =
        new Factory<Context>() {
          // Copied from the builder when initialize() runs, so calling the builder's setter again
          // after build() does not change this component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            // An ApplicationComponent that returns null fails here with a NullPointerException
            // carrying this message, at the moment a dependent object is built, not when the
            // component is created.
            return Preconditions.checkNotNull(
                applicationComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePopupProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvidePopupFactory.create(
                builder.overlayServiceModule, applicationContextProvider));

    this.providePopupStateFactoryProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvidePopupStateFactoryFactory.create(
                builder.overlayServiceModule, providePopupProvider));

    this.provideOfflineModeProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOfflineModeFactory.create(
                builder.overlayServiceModule, applicationContextProvider));

    this.provideOfflineModeStateFactoryProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOfflineModeStateFactoryFactory.create(
                builder.overlayServiceModule, provideOfflineModeProvider));

    this.busProvider =
        new Factory<UiBus>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UiBus get() {
            return Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The Overlay needs ten inputs; OverlayActivityStateWrapper comes from its own factory with no
    // inputs, and because this provider is scoped, that wrapper is built only once, together with
    // the single Overlay.
    this.provideOverlayStateObserverProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOverlayStateObserverFactory.create(
                builder.overlayServiceModule,
                providePopupProvider,
                providePopupStateFactoryProvider,
                provideOfflineModeProvider,
                provideOfflineModeStateFactoryProvider,
                provideOverlayServiceMessengerProvider,
                OverlayActivityStateWrapper_Factory.create(),
                busProvider,
                applicationContextProvider,
                dispatcherProvider,
                logEventFactoryProvider));

    // Depends on the Overlay provider, so getting the OverlayStateFactory builds the Overlay first
    // if it does not exist yet, and both share the same bus and context providers.
    this.provideOverlayStateFactoryProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOverlayStateFactoryFactory.create(
                builder.overlayServiceModule,
                busProvider,
                provideOverlayStateObserverProvider,
                applicationContextProvider));

    // Takes no inputs from the graph, so it could sit anywhere in initialize(); scoping gives the
    // service one map per component.
    this.provideOverlayAppMapProvider =
        ScopedProvider.create(
            OverlayServiceModule_ProvideOverlayAppMapFactory.create(builder.overlayServiceModule));

    // The provider order here must match the parameter order of
    // OverlayService_MembersInjector.create, since several have unrelated types and a swap would
    // only show up as a type error.
    this.overlayServiceMembersInjector =
        OverlayService_MembersInjector.create(
            provideMessengerProvider,
            provideOverlayStateObserverProvider,
            provideOverlayStateFactoryProvider,
            provideOverlayServiceMessengerProvider,
            busProvider,
            provideOverlayAppMapProvider,
            dispatcherProvider,
            logEventFactoryProvider);
  }

  /**
   * Each call injects into the given service; scoped values are the same on every call, while the
   * four application values are fetched from the ApplicationComponent again.
   */
  @Override
  public void injectService(OverlayService overlayService) {
    overlayServiceMembersInjector.injectMembers(overlayService);
  }

  /**
   * Holds the two required inputs until build(); both setters reject null at once, and build()
   * rejects a missing one.
   */
  public static final class Builder {
    private OverlayServiceModule overlayServiceModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public OverlayServiceComponent build() {
      // A module that was never set is reported here with its class name, before initialize()
      // would otherwise pass null into every module-backed factory.
      if (overlayServiceModule == null) {
        throw new IllegalStateException(
            OverlayServiceModule.class.getCanonicalName() + " must be set");
      }
      // Checked separately so that the message names which of the two inputs is missing.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOverlayServiceComponent(this);
    }

    /**
     * Returns this so that calls can be chained; a later call replaces the earlier module.
     */
    public Builder overlayServiceModule(OverlayServiceModule overlayServiceModule) {
      this.overlayServiceModule = Preconditions.checkNotNull(overlayServiceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
