/*
 * Sets CentralActivity's six @Inject fields from providers. The constructor keeps one Provider per
 * field, and injectMembers calls get() on each one per injection, so whether a value is shared
 * depends on the provider. The static inject methods each set a single field from a given
 * provider.
 */
package biz.melvetia.aui.central;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FacebookShareActor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CentralActivity_MembersInjector implements MembersInjector<CentralActivity> {
    private final Provider<Dispatcher> dispatcherProvider;

    private final Provider<Dispatcher> inAppDispatcherProvider;

    private final Provider<LogEventFactory> logEventFactoryProvider;

    private final Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider;

    private final Provider<FacebookShareActor> facebookShareActorProvider;

    private final Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider;

    /**
     * The null checks run only when JVM assertions are enabled. Otherwise a null provider fails
     * later, inside injectMembers.
     */
    public CentralActivity_MembersInjector(
            Provider<Dispatcher> dispatcherProvider,
            Provider<Dispatcher> inAppDispatcherProvider,
            Provider<LogEventFactory> logEventFactoryProvider,
            Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider,
            Provider<FacebookShareActor> facebookShareActorProvider,
            Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert inAppDispatcherProvider != null;
        this.inAppDispatcherProvider = inAppDispatcherProvider;
        assert logEventFactoryProvider != null;
        this.logEventFactoryProvider = logEventFactoryProvider;
        assert facebookAppEventLoggerProvider != null;
        this.facebookAppEventLoggerProvider = facebookAppEventLoggerProvider;
        assert facebookShareActorProvider != null;
        this.facebookShareActorProvider = facebookShareActorProvider;
        assert persistenceLayerProvider != null;
        this.persistenceLayerProvider = persistenceLayerProvider;
    }

    /**
     * Static factory equivalent to the constructor, with the same argument order.
     */
    public static MembersInjector<CentralActivity> create(
            Provider<Dispatcher> dispatcherProvider,
            Provider<Dispatcher> inAppDispatcherProvider,
            Provider<LogEventFactory> logEventFactoryProvider,
            Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider,
            Provider<FacebookShareActor> facebookShareActorProvider,
            Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
        return new CentralActivity_MembersInjector(
                dispatcherProvider,
                inAppDispatcherProvider,
                logEventFactoryProvider,
                facebookAppEventLoggerProvider,
                facebookShareActorProvider,
                persistenceLayerProvider);
    }

    @Override
    public void injectMembers(CentralActivity instance) {
        // A null instance is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both dispatcher fields have type Dispatcher, so which provider feeds which is fixed only
        // by constructor argument order. Swapping the first two arguments would swap the two buses
        // without any error.
        instance.dispatcher = dispatcherProvider.get();
        instance.inAppDispatcher = inAppDispatcherProvider.get();
        instance.logEventFactory = logEventFactoryProvider.get();
        instance.facebookAppEventLogger = facebookAppEventLoggerProvider.get();
        instance.facebookShareActor = facebookShareActorProvider.get();
        instance.persistenceLayer = persistenceLayerProvider.get();
    }

    /**
     * Each setter calls its provider once and overwrites the field.
     */
    public static void injectDispatcher(CentralActivity instance, Provider<Dispatcher> dispatcherProvider) {
        instance.dispatcher = dispatcherProvider.get();
    }

    public static void injectInAppDispatcher(CentralActivity instance, Provider<Dispatcher> inAppDispatcherProvider) {
        instance.inAppDispatcher = inAppDispatcherProvider.get();
    }

    public static void injectLogEventFactory(CentralActivity instance, Provider<LogEventFactory> logEventFactoryProvider) {
        instance.logEventFactory = logEventFactoryProvider.get();
    }

    public static void injectFacebookAppEventLogger(CentralActivity instance, Provider<FacebookAppEventLogger> facebookAppEventLoggerProvider) {
        instance.facebookAppEventLogger = facebookAppEventLoggerProvider.get();
    }

    public static void injectFacebookShareActor(CentralActivity instance, Provider<FacebookShareActor> facebookShareActorProvider) {
        instance.facebookShareActor = facebookShareActorProvider.get();
    }

    public static void injectPersistenceLayer(CentralActivity instance, Provider<PersistenceLayer<Boolean, String>> persistenceLayerProvider) {
        instance.persistenceLayer = persistenceLayerProvider.get();
    }
}
