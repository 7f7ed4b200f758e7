/*
 * Shows the signup screen for the app that OverlayService reports as foreground. onCreate builds
 * and injects the Dagger component, reads the onboarding flag, binds OverlayService and registers
 * on the UiBus. It then builds a SignupScreenComponent from the foreground app, or finishes when
 * there is none. Each lifecycle step reports a state through TalkToService: TO_SHOW in onCreate,
 * SHOW in onResume, TO_HIDE in onStop and HIDE in onDestroy. Bus events switch the signup view
 * between ONBOARDING, ACTIVATE and HELP modes, and a static listener receives back presses.
 */
package appdata.android.app.activity.overlay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import appdata.android.api.model.App;
import appdata.android.app.LogUtil;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.dagger.OverlayActivityComponent;
import appdata.android.app.activity.overlay.dagger.OverlayActivityModule;
import appdata.android.app.activity.overlay.state.OverlayActivityState;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponse;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseListener;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.dagger.HasComponent;
import appdata.android.app.dagger.Injectable;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.screen.overlay.signup.SignupScreenComponent;
import appdata.android.app.screen.overlay.signup.SignupScreenModule;
import appdata.android.app.screen.overlay.signup.SignupScreenView;
import appdata.android.app.service.overlay.OverlayService;
import appdata.android.app.service.overlay.messaging.TalkToService;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;
import com.tsengvn.typekit.TypekitContextWrapper;

import javax.inject.Inject;
import javax.inject.Named;

public class OverlayActivity extends AppCompatActivity implements HasComponent<OverlayActivityComponent>, Injectable {

    @Inject
    UiBus bus;
    @Inject
    Dispatcher dispatcher;
    @Inject
    OverlayActivityUserResponseFactory responseFactory;
    @Inject
    TalkToService talkToOverlayService;
    @Inject
    FacebookAppEventLogger facebookAppEventLogger;
    @Inject
    @Named("Persistence_Filesystem")
    PersistenceLayer<Boolean, String> persistenceLayer;
    /**
     * Static, so it is shared across instances. It stays absent until
     * setOverlayUserResponseListener is called, and a later call replaces the earlier listener.
     */
    private static Optional<OverlayActivityUserResponseListener> userResponseListenerOptional = Optional.absent();
    /**
     * Static and mutable; each onCreate overwrites it with the system status bar height in pixels,
     * or 0 when that dimension is not found.
     */
    public static int STATUSBAR_HEIGHT = 0;

    // When the service disconnects, we halt further communication with the service
    private ServiceConnection overlayServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logD(OverlayActivity.class, "Connected to service");
            // The binder is wrapped in a Messenger, so TalkToService can send states only after
            // this callback runs.
            talkToOverlayService.setService(new Messenger(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.logD(OverlayActivity.class, "Connection lost from service");
            talkToOverlayService.unsetService();
        }
    };
    /**
     * Nulled in onDestroy; getComponent rebuilds it on demand.
     */
    private OverlayActivityComponent overlayActivityComponent;
    private SignupScreenComponent signupScreenComponent;
    /**
     * Null until the first onResume inflates it, which is why each bus handler checks it.
     */
    private SignupScreenView signupScreenView;

    /**
     * Loaded from the "onboarding_overlay" key, false when absent or unreadable; it picks
     * ONBOARDING or ACTIVATE mode on resume.
     */
    private boolean userSeenOnboardingOverlayScreen;
    /**
     * True only when bindService succeeded; it guards unbindService in onDestroy, and calling
     * unbindService while unbound would throw.
     */
    private boolean overlayServiceBound;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Typekit fonts registered at startup apply to the
        // views this activity inflates.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        STATUSBAR_HEIGHT = getStatusBarHeight();

        // The injector must run before readPersistence and bus.register, because persistenceLayer
        // and bus are null until inject fills them.
        initializeInjector();
        inject();

        userSeenOnboardingOverlayScreen = readPersistence("onboarding_overlay", false);

        Intent intent = new Intent(this, OverlayService.class);
        overlayServiceBound = bindService(intent, overlayServiceConnection, Context.BIND_AUTO_CREATE);

        bus.register(this);

        setTheme(R.style.ad_motive_thg);
        setContentView(R.layout.abapp_act_overlay);

        // finish() does not end onCreate early, so TO_SHOW below is still sent. onResume then
        // finishes again, because signupScreenComponent stays null.
        if (OverlayService.getForegroundAppForOverlay().isPresent()) {
            signupScreenComponent = DaggerProvider.createComponent(SignupScreenComponent.class,
                                                                   getComponent(),
                                                                   new SignupScreenModule((App) OverlayService
                                                                                                  .getForegroundAppForOverlay()
                                                                                                  .get()));
        } else {
            finish();
        }

        talkToOverlayService.talk(OverlayActivityState.Type.TO_SHOW);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the named system dimension does not exist, which leaves the
        // result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        dispatcher.register(this);
        facebookAppEventLogger.activateApp(this);

        if (signupScreenComponent != null) {
            // A fresh view is inflated and injected on every resume; it replaces the layout set in
            // onCreate, and the previous view was unbound in onPause.
            signupScreenView = (SignupScreenView) getLayoutInflater().inflate(R.layout.abapp_scr_signup, null);
            signupScreenComponent.injectScreen(signupScreenView);

            setContentView(signupScreenView);

            if (userSeenOnboardingOverlayScreen) {
                signupScreenView.bind(SignupScreenView.Mode.ACTIVATE);
            } else {
                signupScreenView.bind(SignupScreenView.Mode.ONBOARDING);
            }

            // SHOW is sent only when the signup view was set up; the else branch finishes without
            // it.
            talkToOverlayService.talk(OverlayActivityState.Type.SHOW);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Unregisters what onResume registered, keeping dispatcher registration limited to the
        // resumed period.
        dispatcher.unregister(this);
        facebookAppEventLogger.deactivateApp(this);

        if (signupScreenView != null) {
            signupScreenView.unbind();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        talkToOverlayService.talk(OverlayActivityState.Type.TO_HIDE);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // HIDE goes out before unbinding, while the service link may still be open.
        talkToOverlayService.talk(OverlayActivityState.Type.HIDE);

        bus.unregister(this);

        // The flag is reset so a second onDestroy pass cannot unbind twice.
        if (overlayServiceBound) {
            unbindService(overlayServiceConnection);
            overlayServiceBound = false;
        }
        // Android does not call onServiceDisconnected after a normal unbindService, so the helper
        // is cleared here as well.
        if (talkToOverlayService.isBound()) {
            talkToOverlayService.unsetService();
        }

        if (isFinishing() && overlayActivityComponent != null) {
            overlayActivityComponent = null;
        } else if (!isFinishing() && overlayActivityComponent != null) {
            overlayActivityComponent = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and returns true, even with no listener, so the key never closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userResponseListenerOptional.isPresent()) {
                userResponseListenerOptional.get()
                        .report(responseFactory.getUserResponse(OverlayActivityUserResponse.Type.BACK_PRESSED));
            } else {
                LogUtil.logD(getClass(), "No userResponseListener");
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean readPersistence(String key, boolean def) {
        try {
            // Any exception from the read yields the given default; for example, a failing read of
            // "onboarding_overlay" gives false and onboarding shows again.
            def = persistenceLayer.read(key, def);
        } catch (Exception e) {
        }

        return def;
    }

    private void writePersistence(String key, boolean value) {
        try {
            // A failed write is ignored, so the flag may hold only in memory for this instance and
            // the next onCreate can read false.
            persistenceLayer.write(key, value);
        } catch (Exception e) {
        }
    }

    @Override
    public void initializeInjector() {
        // The activity module receives this activity, and the application component comes from
        // AppDataApplication, so getApplication must return that class.
        overlayActivityComponent = DaggerProvider.createComponent(OverlayActivityComponent.class,
                                                                  new OverlayActivityModule(this),
                                                                  getApplicationComponent());
    }

    private ApplicationComponent getApplicationComponent() {
        return ((AppDataApplication) getApplication()).getComponent();
    }

    @Override
    public void inject() {
        overlayActivityComponent.injectActivity(this);
    }

    @Override
    public OverlayActivityComponent getComponent() {
        // After onDestroy has nulled the component, this builds and injects a new one, so the
        // fields get new values from their providers.
        if (overlayActivityComponent == null) {
            initializeInjector();
            inject();
        }

        return overlayActivityComponent;
    }

    private void endActivity() {
        finish();
        // Passing 0 for both animations makes the activity close without an exit transition.
        overridePendingTransition(0, 0);
    }

    private void destroyActivity() {
        endActivity();
    }

    public static void setOverlayUserResponseListener(OverlayActivityUserResponseListener listener) {
        // Optional.of rejects null, so there is no way to clear the listener through this method.
        userResponseListenerOptional = Optional.of(listener);
    }

    public static Optional<OverlayActivityUserResponseListener> getOverlayUserResponseListener() {
        return userResponseListenerOptional;
    }

    @Subscribe
    public void forceDestroy(ForceDestroy e) {
        // Posted on the UiBus, a ForceDestroy closes the activity without animation, whatever its
        // current mode.
        destroyActivity();
    }

    @Subscribe
    public void on(OverlayActivityActions.OpenHelpScreen e) {
        // Each mode switch unbinds the current mode before binding the next one.
        if (signupScreenView != null) {
            signupScreenView.unbind();
            signupScreenView.bind(SignupScreenView.Mode.HELP);
        }
    }

    @Subscribe
    public void on(OverlayActivityActions.GoBack e) {
        if (signupScreenView != null) {
            signupScreenView.unbind();
            signupScreenView.bind(SignupScreenView.Mode.ACTIVATE);
        }
    }

    @Subscribe
    public void on(OverlayActivityActions.OnboardingFirstOverlaySeen e) {
        if (signupScreenView != null) {
            // Persisting before the switch means the next onCreate reads true and opens in
            // ACTIVATE mode instead of onboarding.
            writePersistence("onboarding_overlay", true);
            userSeenOnboardingOverlayScreen = true;

            signupScreenView.unbind();
            signupScreenView.bind(SignupScreenView.Mode.ACTIVATE);
        }
    }

    /**
     * A data-free event; posting any instance triggers forceDestroy.
     */
    public static class ForceDestroy {
        public ForceDestroy() {
        }
    }

}
