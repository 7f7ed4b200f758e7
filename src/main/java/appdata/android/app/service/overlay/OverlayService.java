/*
 * Android service that decides when to show or hide an overlay over the foreground app. Bus and
 * dispatcher events (foreground or app-list changes, environment and offline-app store states)
 * funnel into onForegroundApp. That method asks a DecisionMaker, built from the previous and
 * current foreground app plus the OverlayAppMap, for SHOW, HIDE, REPLACE or nothing. Shows run
 * after a 400 ms Handler delay and are cancelled by any hide or newer show, while hides are
 * immediate. The overlay's state listener writes user closes, tariff activations and offline
 * additions back into the OverlayAppMap.
 */
package appdata.android.app.service.overlay;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.model.App;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.LogUtil;
import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.dagger.Injectable;
import appdata.android.app.event.AppsChanged;
import appdata.android.app.event.ForegroundAppChanged;
import appdata.android.app.service.overlay.dagger.OverlayServiceComponent;
import appdata.android.app.service.overlay.dagger.OverlayServiceModule;
import appdata.android.app.service.overlay.decision.DecisionMaker;
import appdata.android.app.service.overlay.decision.OverlayDecisionResult;
import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.Overlay;
import appdata.android.app.service.overlay.wrapper.state.OverlayState;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateListener;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.OfflineAppActions;
import biz.melvetia.aui.OfflineAppStore;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class OverlayService extends Service implements Injectable {
    /**
     * A hide or another show inside this window cancels the pending show through
     * removeCallbackFromHandler.
     */
    private static final long OVERLAY_SHOW_DELAY_IN_MS = 400;

    /**
     * Set true in onCreate and false at the end of onDestroy; public static, so it is readable
     * without an instance.
     */
    public static boolean SERVICE_RUNNING = false;

    /**
     * Passed to postDelayed, which takes milliseconds, so the pause after adding an app to offline
     * mode lasts 1000 ms.
     */
    private static final int DO_NOTHING_FOR_S_WHEN_APP_WAS_ADDED_TO_OFFLINE_MODE = 1000;

    // Whether the central activity was started or about to start at the last environment update
    private boolean centralActivityStartedOrGoingToStart;

    @Inject
    UiBus bus;

    @Inject
    Dispatcher dispatcher;

    @Inject
    Messenger messenger;

    @Inject
    OverlayAppMap overlayAppMap;

    @Inject
    OverlayServiceMessenger overlayServiceMessenger;

    @Inject
    Overlay overlay;

    @Inject
    OverlayStateFactory overlayStateFactory;

    @Inject
    LogEventFactory logEventFactory;

    /**
     * While true, onForegroundApp drops every event; set by the listener on ADD_TO_OFFLINE_APPS
     * and cleared by resetAppWasAddedToOfflineMode.
     */
    private boolean appWasAddedToOfflineMode = false;

    private Handler offlineModeHandler = new Handler();

    private Runnable resetAppWasAddedToOfflineMode = new Runnable() {
        @Override
        public void run() {
            appWasAddedToOfflineMode = false;
        }
    };

    /**
     * Assigned only in setForegroundAppForOverlay, so after a hide it still names the last app an
     * overlay was shown for; onDestroy relies on that.
     */
    private static volatile Optional<App> OVERLAY_FOREGROUND_APP = Optional.absent();

    private OverlayServiceComponent serviceComponent;

    /**
     * Foreground app as of the last evaluation; onForegroundApp compares it with the current one
     * and then overwrites it.
     */
    private Optional<App> foregroundAppOptional = Optional.absent();

    private boolean bound = false;

    private Handler handler = new Handler();

    /**
     * Keeps the last scheduled show so it can be cancelled; it stays present after running, when
     * removeCallbacks simply finds nothing.
     */
    private Optional<ShowOverlay> showOverlay = Optional.absent();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logD(getClass(), "OverlayService Created");

        // Must run before the lines below, which dereference injected fields.
        initializeInjector();
        inject();

        overlay.setOverlayStateListener(overlayStateListener);
        overlay.setOrientation(getResources().getConfiguration().orientation);

        SERVICE_RUNNING = true;
        bus.register(this);
        dispatcher.register(this);

        // Evaluates the current foreground app immediately instead of waiting for the first event.
        onForegroundApp(new ForegroundAppChanged());
    }

    @Override
    public void onDestroy() {
        LogUtil.logD(getClass(), "OverlayService Destroyed");

        if (overlay != null) {
            overlay.destroy();
        }

        bus.unregister(this);
        dispatcher.unregister(this);

        // Marks the last overlaid app as closed by the service and cancels any pending show.
        if (getForegroundAppForOverlay().isPresent()) {
            hideOverlayForApp(getForegroundAppForOverlay().get());
        }

        // Removes both pending runnables so neither runs after the service is gone.
        offlineModeHandler.removeCallbacks(resetAppWasAddedToOfflineMode);
        removeCallbackFromHandler();
        SERVICE_RUNNING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logD(getClass(), "OverlayService bound");
        bound = true;
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.logD(getClass(), "OverlayService unbound");
        bound = false;
        return super.onUnbind(intent);
    }

    @Override
    public void initializeInjector() {
        // Builds the service-level component from a module holding this service and the
        // application component.
        serviceComponent = DaggerProvider.createComponent(OverlayServiceComponent.class, new OverlayServiceModule(this), getApplicationComponent());
    }

    @Override
    public void inject() {
        serviceComponent.injectService(this);
    }

    private ApplicationComponent getApplicationComponent() {
        return ((AppDataApplication) getApplicationContext()).getComponent();
    }

    @Subscribe
    public void onEnvironment(EnvironmentStore.State s) {

        // Reacts only to transitions. For example, going from both flags false to
        // centralActivityGoingToStart true hides the overlay. A following state with both flags
        // true does nothing, because the remembered value is already true. Returning to both false
        // re-evaluates the foreground app.
        if ((s.centralActivityGoingToStart || s.centralActivityStarted) && !centralActivityStartedOrGoingToStart) {
            if (foregroundAppOptional.isPresent() && hasAppOverlay(foregroundAppOptional.get())) {
                hideOverlayForApp(foregroundAppOptional.get());
            }
        } else if (!s.centralActivityGoingToStart && !s.centralActivityStarted && centralActivityStartedOrGoingToStart) {
            // Central activity is gone again: re-evaluate the foreground app
            onForegroundApp(new ForegroundAppChanged());
        }

        // Remembered so the next state can be compared against it for transitions.
        centralActivityStartedOrGoingToStart = s.centralActivityGoingToStart || s.centralActivityStarted;
    }

    @Subscribe
    public void onOfflineApp(OfflineAppStore.State s) {
        // Replaces the offline set with the store's set, then hides the overlay if the current
        // foreground app is now in it and has an overlay.
        overlayAppMap.setOfflineAppHintIds(s.offlineAppHintIds);

        if (foregroundAppOptional.isPresent() && overlayAppMap.getOfflineAppHintIds().contains(foregroundAppOptional.get().getHint().hintId)) {
            if (hasAppOverlay(foregroundAppOptional.get())) {
                hideOverlayForApp(foregroundAppOptional.get());
            }
        }
    }

    @Subscribe
    public synchronized void onAppsChanged(AppsChanged e) {
        onForegroundApp(new ForegroundAppChanged());
    }

    @Subscribe
    public synchronized void onForegroundApp(ForegroundAppChanged e) {
        // While this flag is set, the event is ignored and foregroundAppOptional is not updated
        // either.
        if (!appWasAddedToOfflineMode) {
            Optional<App> currentForegroundAppOpt = getCurrentForegroundApp();
            AppDecisionFactory appDecisionFactory = new AppDecisionFactory(foregroundAppOptional, currentForegroundAppOpt, overlayAppMap);
            DecisionMaker decisionMaker = new DecisionMaker(appDecisionFactory);
            OverlayDecisionResult result = decisionMaker.makeRequest();

            // REPLACE and HIDE call get on foregroundAppOptional, and SHOW and REPLACE call it on
            // currentForegroundAppOpt. These cases rely on the decision being returned only when
            // the respective Optional is present, since Guava's get throws on absent.
            switch (result) {
                case REPLACE:
                    hideOverlayForApp(foregroundAppOptional.get());
                    showOverlayForAppDelayed(currentForegroundAppOpt.get(), OVERLAY_SHOW_DELAY_IN_MS);
                    break;
                case SHOW:
                    showOverlayForAppDelayed(currentForegroundAppOpt.get(), OVERLAY_SHOW_DELAY_IN_MS);
                    break;
                case HIDE:
                    hideOverlayForApp(foregroundAppOptional.get());
                    break;
                default:
                    break;
            }

            // Updated for every result, including the default branch, so the next event compares
            // against this app.
            foregroundAppOptional = currentForegroundAppOpt;
        }
    }

    private boolean hasAppOverlay(App app) {
        return overlayAppMap.hasAppOverlay(app);
    }

    private void showOverlayForAppDelayed(App app, long delay) {
        // Keeps at most one pending show: any earlier one is cancelled before the new one is
        // posted.
        removeCallbackFromHandler();
        showOverlay = Optional.of(new ShowOverlay(app));
        handler.postDelayed(showOverlay.get(), delay);
    }

    /**
     * Runs from the handler after the delay; records the app before switching the overlay state.
     */
    private void showOverlayForApp(App app) {
        setForegroundAppForOverlay(app);

        overlay.changeStateTo(overlayStateFactory.getState(OverlayState.Type.SHOW));

        overlayAppMap.setAppHasOverlay(app);
    }

    private void setForegroundAppForOverlay(App app) {
        OVERLAY_FOREGROUND_APP = Optional.of(app);
    }

    /**
     * Locks on the class, while the field itself is volatile; the lock does not guard
     * setForegroundAppForOverlay.
     */
    public synchronized static Optional<App> getForegroundAppForOverlay() {
        return OVERLAY_FOREGROUND_APP;
    }

    private void hideOverlayForApp(App app) {
        // Cancelling first prevents a delayed show from reopening the overlay right after this
        // hide.
        removeCallbackFromHandler();

        overlay.changeStateTo(overlayStateFactory.getState(OverlayState.Type.HIDE));

        overlayAppMap.closeByService(app);
    }

    private void removeCallbackFromHandler() {
        if (showOverlay.isPresent()) {
            handler.removeCallbacks(showOverlay.get());
        }
    }

    @SuppressWarnings("unchecked")
    private Optional<App> getCurrentForegroundApp() {
        // Unchecked cast: assumes the property payload is an Optional<App>.
        return (Optional<App>) AppData.getProperty(Properties.FOREGROUND_APP).payload;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Passes each new orientation on; the initial one is set in onCreate.
        overlay.possibleOrientationChange(newConfig.orientation);
    }

    private final OverlayStateListener overlayStateListener = new OverlayStateListener() {

        @Override
        public void changedTo(OverlayState.Type state) {
            LogUtil.logD(OverlayService.class, "Overlay-State: " + state);

            // Only CLOSED_FOR_A_REASON with a known foreground app is handled. Every such close
            // first marks the app as closed by the user, and then the reason selects any extra
            // step.
            if (state.equals(OverlayState.Type.CLOSED_FOR_A_REASON) && foregroundAppOptional.isPresent()) {
                overlayAppMap.closeByUser(foregroundAppOptional.get());

                if (state.getReason().isPresent() && state.getReason().get().equals(OverlayState.ClosedReason.TARIFF_SUCCESSFUL_ACTIVATED)) {
                    // Stores AppData.now() as the activation time, which lastActivated later
                    // returns.
                    overlayAppMap.activatedByUser(foregroundAppOptional.get());
                } else if (state.getReason().isPresent() && state.getReason().get().equals(OverlayState.ClosedReason.ADD_TO_OFFLINE_APPS)) {
                    // Blocks onForegroundApp for 1000 ms, dispatches the add, and puts the hint id
                    // into the local set. This makes the app count as offline before the store's
                    // next state replaces the set.
                    appWasAddedToOfflineMode = true;
                    dispatcher.post(new OfflineAppActions.AddApp(foregroundAppOptional.get().getHint().hintId));
                    overlayAppMap.getOfflineAppHintIds().add(foregroundAppOptional.get().getHint().hintId);
                    offlineModeHandler.postDelayed(resetAppWasAddedToOfflineMode, DO_NOTHING_FOR_S_WHEN_APP_WAS_ADDED_TO_OFFLINE_MODE);
                } else if (state.getReason().isPresent() && state.getReason().get().equals(OverlayState.ClosedReason.DONT_ADD_TO_OFFLINE_APPS)) {
                    // Nothing to do when the app is not added to the offline apps
                }
            }
        }
    };

    /**
     * Captures the app at scheduling time, so it shows for that app unless a hide or a newer show
     * cancels it first.
     */
    private class ShowOverlay implements Runnable {
        final App appToShowOverlayFor;

        private ShowOverlay(App appToShowOverlayFor) {
            this.appToShowOverlayFor = appToShowOverlayFor;
        }

        @Override
        public void run() {
            showOverlayForApp(appToShowOverlayFor);
        }
    }
}
