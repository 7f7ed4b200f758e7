/*
 * Supplies the application-wide objects for ApplicationComponent, each built from the
 * AppDataApplication held by the module or from other bindings declared here. A single Dispatcher
 * is passed into the stores, API listeners and several actors, and a single UiBus into
 * NavigationStore, AppStore and UserPresenceActor, so these objects work on shared instances. The
 * PersistenceLayer bindings share a type and are told apart only by the @Named constants, and the
 * notification actors share one NotificationUtil. Every provider is @ApplicationScope, so each
 * object is created once per component and reused.
 */
package appdata.android.app.application.dagger;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.WindowManager;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.ApplicationScope;
import appdata.android.app.persistence.FilesystemPersistenceLayer;
import appdata.android.app.persistence.InvalidMessagesPersistenceLayer;
import appdata.android.app.persistence.LastTariffPersistenceLayer;
import appdata.android.app.persistence.OfflineAppsPersistenceLayer;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.persistence.ReadMessagesPersistenceLayer;
import appdata.android.app.persistence.SharedPreferencePersistenceLayer;
import appdata.android.parent.R;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.AppApiListener;
import biz.melvetia.aui.AppNotificationActor;
import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentApiListener;
import biz.melvetia.aui.EnvironmentNotificationActor;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EventActor;
import biz.melvetia.aui.EventApiListener;
import biz.melvetia.aui.EventStore;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FacebookSdkInitializeActor;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.LayoutStore;
import biz.melvetia.aui.LogEventStore;
import biz.melvetia.aui.LoggingApiListener;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessagesApiListener;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.NotificationUtil;
import biz.melvetia.aui.OfflineAppStore;
import biz.melvetia.aui.OnboardingNotificationActor;
import biz.melvetia.aui.PackageManagerActor;
import biz.melvetia.aui.PromotionNotificationActor;
import biz.melvetia.aui.TariffApiListener;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TocDataStore;
import biz.melvetia.aui.TutorialStore;
import biz.melvetia.aui.UserPresenceActor;
import biz.melvetia.aui.VpnPermissionActor;

import dagger.Provides;

import java.util.Locale;

import javax.inject.Named;

/**
 * Application Module
 */
@dagger.Module
public class ApplicationModule {

    public static final String PERSISTENCE_SHARED_PREFERENCE = "Persistence_Shared_Preferences";
    public static final String PERSISTENCE_FILESYSTEM = "Persistence_Filesystem";
    public static final String PERSISTENCE_DATABASE_OFFLINE_APPS = "Persistence_Offline_Apps_Database";
    public static final String PERSISTENCE_DATABASE_READ_MESSAGES = "Persistence_Read_Messages_Database";
    public static final String PERSISTENCE_DATABASE_INVALID_MESSAGES = "Persistence_Invalid_Messages_Database";
    public static final String PERSISTENCE_DATABASE_LAST_TARIFFS = "Persistence_Last_Tariffs_Database";

    /**
     * Qualifies the currency String so it cannot collide with any other String binding.
     */
    public static final String CURRENCY_SYMBOL = "Currency_Symbol";

    /**
     * Source of every Context-based value here; it is also returned directly as the Context
     * binding.
     */
    private final AppDataApplication application;

    /**
     * Because the constructor needs the application, Dagger cannot create this module itself, so
     * it has to be handed to the component's builder before build().
     */
    public ApplicationModule(AppDataApplication application) {
        this.application = application;
    }

    @ApplicationScope
    @Provides
    public Context provideApplicationContext() {
        // The application object is the Context, so anything injected with Context gets the
        // application's lifetime rather than an activity's.
        return application;
    }

    @ApplicationScope
    @Provides
    public LayoutInflater provideLayoutInflater() {
        // Looked up through the application rather than an activity, so layouts inflated with it
        // use the application's context and theme.
        LayoutInflater layoutInflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater;
    }

    @ApplicationScope
    @Provides
    public WindowManager provideWindowManager() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

    @ApplicationScope
    @Provides
    public UiBus provideBus() {
        return new UiBus();
    }

    @ApplicationScope
    @Provides
    public SharedPreferences provideSharedPreferences() {
        // Opens the private preferences file named after the package name, e.g. package a.b gives
        // a file named a.b; Android returns the same object for the same name within a process, so
        // every user sees one set of values.
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_SHARED_PREFERENCE)
    public PersistenceLayer<Boolean, String> provideSharedPreferencePersistenceLayer() {
        // Calls provideSharedPreferences() directly instead of taking it as a parameter; the
        // result is still the same preferences file because Android keeps one object per name.
        return new SharedPreferencePersistenceLayer(provideSharedPreferences());
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_FILESYSTEM)
    public PersistenceLayer<Boolean, String> provideFilesystemPersistenceLayer(Context context) {
        return new FilesystemPersistenceLayer();
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_DATABASE_OFFLINE_APPS)
    public PersistenceLayer<Boolean, String> provideOfflineAppsDatabasePersistenceLayer() {
        return new OfflineAppsPersistenceLayer();
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_DATABASE_READ_MESSAGES)
    public PersistenceLayer<Boolean, String> provideReadMessagesDatabasePersistenceLayer() {
        return new ReadMessagesPersistenceLayer();
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_DATABASE_INVALID_MESSAGES)
    public PersistenceLayer<Boolean, String> provideInvalidMessagesDatabasePersistenceLayer() {
        return new InvalidMessagesPersistenceLayer();
    }

    @ApplicationScope
    @Provides
    @Named(PERSISTENCE_DATABASE_LAST_TARIFFS)
    public PersistenceLayer<Integer, String> provideLastTariffsDatabasePersistenceLayer() {
        // The only layer keyed as PersistenceLayer<Integer, String>; the type arguments are part
        // of the binding key, so ActivationStore must ask for exactly this type together with this
        // name.
        return new LastTariffPersistenceLayer();
    }

    @ApplicationScope
    @Provides
    @Named(CURRENCY_SYMBOL)
    public String provideCurrencySymbol(Context context) {
        // Resolves the string resource through the injected Context at first request; being
        // scoped, the value is kept for the component's lifetime and is not read again when the
        // configuration changes.
        return context.getString(R.string.currency_symbol);
    }

    @ApplicationScope
    @Provides
    public Dispatcher provideDispatcher() {
        // The one Dispatcher per component; every provider below that takes a Dispatcher receives
        // this same instance, which is what ties the stores, API listeners and actors together.
        return new Dispatcher();
    }

    @ApplicationScope
    @Provides
    public TariffStore provideTariffStore(Dispatcher d) {
        return new TariffStore(d);
    }

    @ApplicationScope
    @Provides
    public ActivationStore provideActivationStore(Dispatcher d,
                                                  @Named(PERSISTENCE_DATABASE_LAST_TARIFFS) PersistenceLayer<Integer, String> per) {
        // Receives the last-tariffs layer; the @Named qualifier must match the one on
        // provideLastTariffsDatabasePersistenceLayer, or the graph fails to resolve.
        return new ActivationStore(d,per);
    }

    @ApplicationScope
    @Provides
    public NavigationStore provideNavigationStore(Dispatcher d, UiBus b) {
        return new NavigationStore(d,b);
    }

    @ApplicationScope
    @Provides
    public AppStore provideAppStore(Dispatcher d, UiBus b) {
        return new AppStore(d,b);
    }

    @ApplicationScope
    @Provides
    public Locale provideLocale(Context context) {
        // Captures the primary locale from the application's configuration at first request; as a
        // scoped binding it is not refreshed if the device language changes later, and
        // EnvironmentStore receives that captured value.
        return context.getResources().getConfiguration().locale;
    }

    @ApplicationScope
    @Provides
    public EventStore provideEventStore(Dispatcher d) {
        return new EventStore(d);
    }

    @ApplicationScope
    @Provides
    public EventActor provideEventActor(FacebookAppEventLogger fbLogger) {
        // Depends on the FacebookAppEventLogger binding further down; Dagger orders construction
        // by dependency, not by position in this class.
        return new EventActor(fbLogger);
    }

    @ApplicationScope
    @Provides
    public EnvironmentStore provideEnvironmentStore(Locale l, Dispatcher d,
                                                    @Named(PERSISTENCE_FILESYSTEM)
                                                    PersistenceLayer<Boolean, String> p) {
        // Receives the same filesystem layer instance that ApplicationComponent.persistenceLayer()
        // returns.
        return new EnvironmentStore(l,d,p);
    }

    @ApplicationScope
    @Provides
    public OfflineAppStore provideOfflineAppStore(Dispatcher d,
                                                  @Named(PERSISTENCE_DATABASE_OFFLINE_APPS)
                                                  PersistenceLayer<Boolean, String> p,
                                                  LogEventFactory logEventFactory) {
        // Takes the offline-apps layer plus the shared LogEventFactory, the same factory the
        // component exposes and PackageManagerActor receives.
        return new OfflineAppStore(d,p, logEventFactory);
    }

    @ApplicationScope
    @Provides
    public FaqDataStore provideFaqStore(Dispatcher d, Context c) {
        // FaqDataStore and TocDataStore, unlike most stores here, also get the application
        // Context.
        return new FaqDataStore(d,c);
    }

    @ApplicationScope
    @Provides
    public TocDataStore provideTocDataStore(Dispatcher d, Context c) {
        return new TocDataStore(d,c);
    }

    @ApplicationScope
    @Provides
    public EnvironmentApiListener provideEnvironmentApiListener(Dispatcher d) {
        return new EnvironmentApiListener(d);
    }

    @ApplicationScope
    @Provides
    public EventApiListener provideApiListener(Dispatcher d) {
        return new EventApiListener(d);
    }

    @ApplicationScope
    @Provides
    public LoggingApiListener provideLoggingApiListener() {
        // The only API listener built without the Dispatcher.
        return new LoggingApiListener();
    }

    @ApplicationScope
    @Provides
    public AppApiListener provideAppApiListener(Dispatcher d) {
        return new AppApiListener(d);
    }

    @ApplicationScope
    @Provides
    public TariffApiListener provideTariffApiListener(Dispatcher d) {
        return new TariffApiListener(d);
    }

    @ApplicationScope
    @Provides
    public MessagesApiListener provideMessagesApiListener(Dispatcher d) {
        return new MessagesApiListener(d);
    }

    @ApplicationScope
    @Provides
    public NotificationUtil provideNotificationUtil(Context appContext) {
        // Obtains the system NotificationManager through the application context and wraps it,
        // together with that context, in one NotificationUtil that all four notification actors
        // below receive.
        final NotificationManager nm = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        return new NotificationUtil(appContext, nm);
    }


    @ApplicationScope
    @Provides
    public EnvironmentNotificationActor provideEnvNotAct(Context appContext, NotificationUtil notificationUtil) {
        return new EnvironmentNotificationActor(appContext, notificationUtil);
    }

    @ApplicationScope
    @Provides
    public OnboardingNotificationActor provideOnboardingNotAct(Context appContext, NotificationUtil notificationUtil) {
        return new OnboardingNotificationActor(appContext,notificationUtil);
    }

    @ApplicationScope
    @Provides
    public AppNotificationActor provideTariffNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        return new AppNotificationActor(appContext, notificationUtil);
    }

    @ApplicationScope
    @Provides
    public PromotionNotificationActor providePromotionNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        return new PromotionNotificationActor(appContext, notificationUtil);
    }

    @ApplicationScope
    @Provides
    public VpnPermissionActor provideVpnPermActor(Context appContext, Dispatcher dispatcher) {
        return new VpnPermissionActor(appContext, dispatcher);
    }

    @ApplicationScope
    @Provides
    public TutorialStore provideTutorialStore(Dispatcher d) {
        return new TutorialStore(d);
    }

    @ApplicationScope
    @Provides
    public LayoutStore provideLayoutStore(Dispatcher d) {
        return new LayoutStore(d);
    }

    @ApplicationScope
    @Provides
    public MessageStore provideMessageStore(Dispatcher d,
                                            @Named(PERSISTENCE_DATABASE_READ_MESSAGES)
                                            PersistenceLayer<Boolean, String> perRead,
                                            @Named(PERSISTENCE_DATABASE_INVALID_MESSAGES)
                                            PersistenceLayer<Boolean, String> perInvalid) {
        // Both layers have the same type and differ only by name, so the qualifiers alone decide
        // which one becomes MessageStore's second and which its third constructor argument;
        // swapping the names would swap them.
        return new MessageStore(d, perRead, perInvalid);
    }

    @ApplicationScope
    @Provides
    public LogEventStore provideLogEventStore(Dispatcher d) {
        return new LogEventStore(d);
    }

    @ApplicationScope
    @Provides
    public LogEventFactory provideLogEventFactory() {
        return new LogEventFactory();
    }

    @ApplicationScope
    @Provides
    public PackageManagerActor providePackageManagerActor(Dispatcher d, LogEventFactory logEventFactory,
                                                          Context context, SharedPreferences sharedPreferences) {
        // Gets the shared Dispatcher, the LogEventFactory, the application Context and the
        // package-named SharedPreferences.
        return new PackageManagerActor(d, logEventFactory, context, sharedPreferences);
    }

    @ApplicationScope
    @Provides
    public UserPresenceActor provideUserPresenceActor(Context context, UiBus bus) {
        // Shares the UiBus with NavigationStore and AppStore and takes no Dispatcher.
        return new UserPresenceActor(context, bus);
    }

    @ApplicationScope
    @Provides
    public FacebookSdkInitializeActor provideFacebookSdkInitializeActor(Context appContext, Dispatcher d) {
        // The third constructor argument is always the literal false here.
        return new FacebookSdkInitializeActor(appContext, d, false);
    }

    @ApplicationScope
    @Provides
    public FacebookAppEventLogger provideFacebookAppEventLogger(Context context) {
        // Built from the application Context; EventActor depends on it here, and the component
        // exposes it as well.
        return new FacebookAppEventLogger(context);
    }
}
