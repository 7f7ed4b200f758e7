/*
 * Starts the application process by building the dependency component and injecting stores and
 * actors. It then initializes the data library with a listener that passes property changes on to
 * the API listeners, and registers for dispatcher events. The handlers turn store states into bind
 * or unbind calls on notification actors, sharing the inActiveState flag set by environment
 * updates. Start actions open the central or overlay activity, and screen on and off broadcasts go
 * to one receiver.
 */
package appdata.android.app.application;

import android.content.Intent;
import android.content.IntentFilter;

import appdata.android.api.Field;
import appdata.android.api.PropertyListener;
import appdata.android.app.AppDataInit;
import appdata.android.app.ApplicationWrapper;
import appdata.android.app.LogUtil;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityStateToShow;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.application.dagger.ApplicationModule;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.dagger.HasComponent;
import appdata.android.app.dagger.Injectable;
import appdata.android.app.receiver.ScreenReceiver;
import appdata.android.lib.core.AblibException;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.AppApiListener;
import biz.melvetia.aui.AppNotificationActor;
import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.AppUtil;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentApiListener;
import biz.melvetia.aui.EnvironmentNotificationActor;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.EventActor;
import biz.melvetia.aui.EventApiListener;
import biz.melvetia.aui.EventStore;
import biz.melvetia.aui.FacebookSdkInitializeActor;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.LayoutStore;
import biz.melvetia.aui.LogEventStore;
import biz.melvetia.aui.LoggingApiListener;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessagesApiListener;
import biz.melvetia.aui.NavigationStore;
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
import biz.melvetia.aui.central.CentralActivity;

import com.activeandroid.ActiveAndroid;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AppDataApplication extends ApplicationWrapper
        implements Injectable, HasComponent<ApplicationComponent> {

    /**
     * Set by initializeInjector and null until then, so getComponent and inject give no component
     * before that call.
     */
    private ApplicationComponent applicationComponent;

    public static final String DEFAULT_LANGUAGE = "en";

    public static final String PREFERENCE_KEY_FIRST_APP_START = "first_app_start";
    public static final String PREFERENCE_KEY_ONBOARDING_OVERlAY = "onboarding_overlay";
    public static final String PREFERENCE_KEY_REACHED_ACTIVE_STATE_ONCE = "app_in_active_state_once";
    public static final String PREFERENCE_KEY_ENABLED_APP_BASED_PAYMENT = "app_based_payment";
    public static final String PREFERENCE_KEY_USER_SUSPENDED_ONBOARDING_ONCE = "user_suspended_onboarding_once";
    public static final String PREFERENCE_KEY_USER_COMPLETED_ONBOARDING = "user_completed_onboarding";

    //***Injected members ******************************************************************************************************************************

    @Inject UserPresenceActor userPresenceActor;
    @Inject OnboardingNotificationActor onboardingNotificationActor;
    @Inject EnvironmentNotificationActor environmentNotificationActor;
    @Inject EventActor eventActor;
    @Inject PromotionNotificationActor promotionNotificationActor;
    @Inject AppNotificationActor appNotificationActor;
    @Inject PackageManagerActor packageManagerActor;
    @Inject VpnPermissionActor vpnPermissionActor;
    @Inject FacebookSdkInitializeActor facebookSdkInitializeActor;
    @Inject Dispatcher dispatcher;
    @Inject UiBus bus;
    @Inject EnvironmentApiListener environmentApiListener;
    @Inject LoggingApiListener loggingApiListener;
    @Inject MessagesApiListener messagesApiListener;
    @Inject TariffApiListener tariffApiListener;
    @Inject EventApiListener eventApiListener;
    @Inject AppApiListener appApiListener;

    @Inject ActivationStore activationStore;
    @Inject MessageStore messageStore;
    @Inject TocDataStore tocDataStore;
    @Inject LogEventStore logEventStore;
    @Inject EventStore eventStore;
    @Inject TariffStore tariffStore;
    @Inject AppStore appStore;
    @Inject EnvironmentStore environmentStore;
    @Inject FaqDataStore faqDataStore;
    @Inject TutorialStore tutorialStore;
    @Inject LayoutStore layoutStore;
    @Inject OfflineAppStore offlineAppStore;
    @Inject NavigationStore store;

    /**
     * Holds the last active flag from an environment state and is false until the first one
     * arrives. The message and app handlers read it only when their own state arrives, so a change
     * here does not rebind or unbind those actors by itself.
     */
    private boolean inActiveState;

    /**
     * Handed to the data library at startup. It forwards every property change to the six API
     * listeners in this fixed order, which needs injection to have filled those fields.
     */
    private final PropertyListener appDataListener = new PropertyListener() {
        @Override
        public <T, I> void onPropertyChanged(Field<T, I> field, I instance) {
            loggingApiListener.onPropertyChanged(field, instance);
            environmentApiListener.onPropertyChanged(field, instance);
            appApiListener.onPropertyChanged(field, instance);
            tariffApiListener.onPropertyChanged(field, instance);
            messagesApiListener.onPropertyChanged(field, instance);
            eventApiListener.onPropertyChanged(field, instance);
        }
    };

    /**
     * Order matters here: injection must come before any use of injected fields, and dispatcher
     * registration comes after stores and actors are set up, so the subscriber methods find them
     * ready.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Active Android object mapper
        ActiveAndroid.initialize(this);

        initializeInjector();
        inject();

        AppUtil.setContext(this);

        facebookSdkInitializeActor.actOn(true);

        // A library initialization failure is only logged. Startup continues, and the environment
        // store is still told that initialization happened.
        try {
            AppDataInit.initialize(this, appDataListener);
        } catch (AblibException e) {
            LogUtil.logE(getClass(), "AppData library initialisation failed", e);
        }

        environmentStore.appdataInitialized();

        environmentApiListener.init();
        eventApiListener.init();
        userPresenceActor.init();

        appStore.bind();
        packageManagerActor.bind();

        // From here on, the dispatcher can deliver events to the subscriber methods below.
        dispatcher.register(this);

        // Screen events broadcast receiver
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // One receiver instance is registered twice, once for each filter, so it gets both screen
        // on and screen off broadcasts.
        final ScreenReceiver receiver = new ScreenReceiver();
        registerReceiver(receiver, filter);

        final IntentFilter filter2 = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(receiver, filter2);

    }

    /**
     * The event actor stays bound to the latest state until the active state has been reached
     * once, and is unbound after that.
     */
    @Subscribe
    public void on(EventStore.State state) {
        if (state.activeStateReachedOnce) {
            eventActor.unbind();
        } else {
            eventActor.bind(state);
        }
    }

    /**
     * Exactly one of the two notification actors is bound: environment notifications once
     * onboarding is completed, onboarding notifications before that.
     */
    @Subscribe
    public void on(EnvironmentStore.State state) {
        if (state.onboardingCompleted) {
            environmentNotificationActor.bind(state);
            onboardingNotificationActor.unbind();
        } else {
            onboardingNotificationActor.bind(state);
            environmentNotificationActor.unbind();
        }

        userPresenceActor.actOn(state.active, state.userPresence);
        vpnPermissionActor.bind(state);

        inActiveState = state.active;
    }

    /**
     * Example: if a message state arrives before any environment state, inActiveState is false, so
     * the promotion actor stays unbound until a later message state arrives.
     */
    @Subscribe
    public void on(MessageStore.State state) {
        if (inActiveState) {
            promotionNotificationActor.bind(state);
        } else {
            promotionNotificationActor.unbind();
        }
    }

    /**
     * Same rule as for messages: app notifications are bound only while the last environment state
     * was active.
     */
    @Subscribe
    public void on(AppStore.State state) {
        if (inActiveState) {
            appNotificationActor.bind(state);
        } else {
            appNotificationActor.unbind();
        }
    }

    @Subscribe
    public void on(AppDataApplicationActions.StartApp action) {
        // The environment store is told that the central activity is about to start before the
        // intent is fired.
        dispatcher.post(new EnvironmentStoreActions.CentralActivityGoingToStart(true));
        final Intent intent = new Intent(this, CentralActivity.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Subscribe
    public void on(AppDataApplicationActions.StartOverlayActivity action) {
        OverlayActivityStateToShow.startOverlayActivity(this);
    }

    /**
     * Must run before inject. Creates the component with a module that holds this application.
     */
    @Override
    public void initializeInjector() {
        applicationComponent = DaggerProvider.createComponent(
                ApplicationComponent.class,
                new ApplicationModule(this));
    }

    @Override public void inject() {
        applicationComponent.injectApplication(this);
    }

    /**
     * Returns null if called before initializeInjector.
     */
    @Override public ApplicationComponent getComponent() {
        return applicationComponent;
    }
}
