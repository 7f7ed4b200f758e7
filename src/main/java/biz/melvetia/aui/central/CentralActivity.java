/*
 * Single host activity with two stacked containers, base and over, whose content is swapped
 * whenever a navigation state arrives on the event bus. onCreate builds and injects the component,
 * inflates the layout, creates CentralStore and the top and monitor bar keepers, and registers
 * with the main dispatcher. onResume registers with the in-app dispatcher and posts a click action
 * for any hint or message id read from the launch or new intent. Each CentralStore.State is pushed
 * to every Bindable in bindables, which replaceScreen keeps in step with the inflated screens.
 * Lifecycle changes are posted as EnvironmentStoreActions.
 */
package biz.melvetia.aui.central;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FacebookShareActor;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.TutorialActor;
import biz.melvetia.aui.TutorialStore;
import biz.melvetia.aui.central.header.debug.DebugDialog;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarActions;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarKeeper;
import biz.melvetia.aui.central.header.topbar.TopBarKeeper;
import biz.melvetia.aui.central.home.app.AppActions;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

public class CentralActivity extends AppCompatActivity {

    /**
     * Intent extra keys read by extractHintIdIfStartedViaIntent. A string under either of the
     * first two keys opens a detail screen on the next resume, and the boolean key requests the
     * no-network onboarding.
     */
    public static final String START_ACTIVITY_ON_TARIFF_DETAIL_SCREEN_KEY = "hint_id";
    public static final String START_ACTIVITY_ON_PROMOTION_DETAIL_SCREEN_KEY = "message_id";

    public static final String DISPLAY_ONBOARDING_NO_NETWORK_KEY = "onboardingNoNetwork";
    private CentralComponent component;

    /**
     * Inflated layout root; it is passed to both bar keepers.
     */
    ViewGroup root;
    @Bind(R.id.aui_inapp_over)
    ViewGroup overContainer;
    @Bind(R.id.aui_inapp_content)
    ViewGroup baseContainer;

    /**
     * Activity-scoped dispatcher; the qualifier literal matches CentralModule.CENTRAL_DISPATCHER.
     * The activity is registered on it only between onResume and onPause.
     */
    @Inject
    @Named("inapp-dispatcher")
    Dispatcher inAppDispatcher;

    /**
     * Unnamed dispatcher. CentralModule provides only the named one, so this comes from the
     * application component. The activity is registered on it from onCreate to onDestroy.
     */
    @Inject
    Dispatcher dispatcher;

    @Inject
    LogEventFactory logEventFactory;

    @Inject
    FacebookAppEventLogger facebookAppEventLogger;

    @Inject
    FacebookShareActor facebookShareActor;

    @Inject
    @Named("Persistence_Filesystem")
    PersistenceLayer<Boolean, String> persistenceLayer;

    private CentralStore centralStore;
    private DebugDialog debugDialog;

    /**
     * Receivers of CentralStore.State: the two bar keepers plus any Bindable screen that
     * replaceScreen has inflated. An outgoing screen is removed here so states are not sent to a
     * detached view.
     */
    private List<Bindable<CentralStore.State>> bindables = Lists.newArrayList();

    /**
     * Last chains applied to each container. on(NavigationStore.State) compares against these to
     * skip inflating a screen that is already shown.
     */
    private Screens.Chain baseCurrent = Screens.Chain.BASE;
    private Screens.Chain overCurrent = Screens.Chain.OVER;

    /**
     * Pending ids taken from intent extras. onResume posts one and then clears it, so each id is
     * posted once.
     */
    private Optional<String> startActivityOnTariffDetailScreenForHintId = Optional.absent();
    private Optional<String> startActivityOnPromotionDetailScreenForMessageId = Optional.absent();

    private boolean displayOnboardingNoNetwork;
    /**
     * Set when onResume posts a click for an intent id. It forces the next navigation state to
     * re-inflate the base container even if the chain did not change, and is cleared after that
     * replace.
     */
    private boolean navigationWasInitiatedByStartAppViaIntent;

    private TutorialActor tutorialActor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start stacked on an existing task finishes at once and skips the rest of
        // onCreate. That is why onDestroy null-checks the fields set below.
        if (ActivityUtil.isWrongInstance(this)) {
            finish();
            return;
        }

        // Builds the component and injects the @Inject fields. This must run before anything below
        // uses dispatcher or the other injected members.
        component = getComponent();

        debugDialog = new DebugDialog(this);

        setTheme(R.style.ad_motive_thg);

        // Inflated without a parent so that ButterKnife can bind both containers from it before it
        // becomes the content view.
        root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aui_inapp, null);
        ButterKnife.bind(this, root);
        setContentView(root);

        // The store is created and bound before any screen is inflated, because replaceScreen
        // calls produceState on it.
        centralStore = new CentralStore(dispatcher, inAppDispatcher, persistenceLayer, logEventFactory);
        centralStore.bind();

        TopBarKeeper topBarKeeper = new TopBarKeeper(dispatcher, root);
        MonitorBarKeeper monitorBarKeeper = new MonitorBarKeeper(dispatcher, root);

        bindables.add(topBarKeeper);
        bindables.add(monitorBarKeeper);

        dispatcher.post(new EnvironmentStoreActions.CentralActivityCreated(true));
        dispatcher.register(this);

        // Extras are only stored here; onResume acts on them.
        extractHintIdIfStartedViaIntent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is forwarded to facebookShareActor.
        facebookShareActor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the pending ids. The onResume that follows posts them.
        extractHintIdIfStartedViaIntent(intent);
    }

    private void extractHintIdIfStartedViaIntent(Intent intent) {
        // Only an intent that carries extras changes these fields. If extras exist but a key is
        // missing, that id becomes absent or the flag becomes false, dropping any earlier pending
        // value.
        if (intent != null && intent.getExtras() != null) {
            startActivityOnTariffDetailScreenForHintId = Optional.fromNullable(intent.getExtras().getString(START_ACTIVITY_ON_TARIFF_DETAIL_SCREEN_KEY, null));
            startActivityOnPromotionDetailScreenForMessageId = Optional.fromNullable(intent.getExtras().getString(START_ACTIVITY_ON_PROMOTION_DETAIL_SCREEN_KEY, null));
            displayOnboardingNoNetwork = intent.getBooleanExtra(DISPLAY_ONBOARDING_NO_NETWORK_KEY, false);
        }
    }

    @Subscribe
    public void on(NavigationStore.State s) {
        if (s.close) {
            finish();
        } else {
            // Example: after a hint click has set the flag, a state whose baseCurrent equals the
            // current chain still re-inflates the base screen. A base chain of BASE finishes the
            // activity instead, and the return skips the over container.
            if (s.baseCurrent != baseCurrent || navigationWasInitiatedByStartAppViaIntent) {
                this.baseCurrent = s.baseCurrent;
                if (s.baseCurrent == Screens.Chain.BASE) {
                    finish();
                    return;
                } else {
                    replaceScreen(baseCurrent.screen, baseContainer);
                    navigationWasInitiatedByStartAppViaIntent = false;
                }
            }
            // The over container is compared and replaced independently of the base one.
            if (s.overCurrent != overCurrent) {
                this.overCurrent = s.overCurrent;
                replaceScreen(overCurrent.screen, overContainer);
            }
        }
    }

    /**
     * Unbinds the container's first child, ignoring errors, drops it from bindables, and empties
     * the container; a null screen leaves it empty. A new view gets its component before its first
     * bind. That bind receives the store's current state, so the screen renders before the next
     * CentralStore.State arrives.
     */
    private void replaceScreen(@Nullable Screens.Screen screen, ViewGroup container) {
        final View view = container.getChildAt(0);

        if (view instanceof Bindable) {
            Bindable<CentralStore.State> bindable = (Bindable<CentralStore.State>) view;

            //noinspection EmptyCatchBlock
            try {
                bindable.unbind();
            } catch (Exception ignored) {
            }
            bindables.remove(bindable);
        }

        container.removeAllViews();

        if (screen != null) {
            // attachToRoot is true, so the inflated view becomes child 0, which is read next.
            LayoutInflater.from(this).inflate(screen.layoutResId, container, true);
            final View v = container.getChildAt(0);

            if (v instanceof RequiresComponent) {
                injectComponent(screen.componentClass, (RequiresComponent) v);
            }

            if (v instanceof Bindable) {
                final Bindable<CentralStore.State> bindable = (Bindable<CentralStore.State>) v;
                bindables.add(bindable);
                bindable.bind(centralStore.produceState());
            }
        }
    }

    private <T> void injectComponent(Class<T> componentClass, RequiresComponent<T> view) {
        // Builds the screen's component class, passing this activity's CentralComponent to
        // createComponent.
        T component = DaggerProvider.createComponent(componentClass, getComponent());
        view.setComponent(component);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. The activity closes only when a navigation state reports
        // close or sets the base chain to BASE.
        dispatcher.post(new NavigationStoreActions.GoBack());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with TypekitContextWrapper so views inflated here use the Typekit
        // context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On every start, Started becomes true and GoingToStart false, then an ad-open event is
        // logged with the current time.
        dispatcher.post(new EnvironmentStoreActions.CentralActivityStarted(true));
        dispatcher.post(new EnvironmentStoreActions.CentralActivityGoingToStart(false));

        dispatcher.post(new LogEventStoreActions.Log(logEventFactory.makeAdOpen(AppData.now())));
    }

    @Override
    protected void onStop() {
        // Posted before super.onStop.
        dispatcher.post(new EnvironmentStoreActions.CentralActivityStarted(false));
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        facebookAppEventLogger.activateApp(this);

        dispatcher.post(new EnvironmentStoreActions.CentralActivityResumed(true));
        // Registered on each resume and unregistered in onPause, so in-app events reach the
        // activity only while it is in the foreground.
        inAppDispatcher.register(this);

        // At most one request is handled per resume: a hint id first, then a message id, then the
        // no-network onboarding. Whatever is not handled stays pending for a later resume.
        if (startActivityOnTariffDetailScreenForHintId.isPresent()) {
            navigationWasInitiatedByStartAppViaIntent = true;
            inAppDispatcher.post(new AppActions.HintIdClicked(startActivityOnTariffDetailScreenForHintId.get()));
            startActivityOnTariffDetailScreenForHintId = Optional.absent();

        } else if (startActivityOnPromotionDetailScreenForMessageId.isPresent()) {
            navigationWasInitiatedByStartAppViaIntent = true;
            inAppDispatcher.post(new AppActions.MessageIdClicked(startActivityOnPromotionDetailScreenForMessageId.get()));
            startActivityOnPromotionDetailScreenForMessageId = Optional.absent();

        } else if (displayOnboardingNoNetwork) {
            displayOnboardingNoNetwork = false;
            // The onboarding is requested by posting a monitor bar click with a null argument.
            dispatcher.post(new MonitorBarActions.Clicked(null));
        }
    }

    @Subscribe
    public void onSecondary(CentralStore.State s) {
        // The bar keepers receive these states too, not only the inflated screens.
        for (Bindable<CentralStore.State> b : bindables) {
            b.bind(s);
        }
    }

    @Override
    protected void onPause() {
        facebookAppEventLogger.deactivateApp(this);

        // Each bindable is unbound with errors ignored but stays in the list. The next
        // CentralStore.State therefore binds it again.
        for (Bindable<CentralStore.State> b : bindables) {
            try {
                b.unbind();
            } catch (Exception ignored) {
            }
        }
        inAppDispatcher.unregister(this);
        dispatcher.post(new EnvironmentStoreActions.CentralActivityResumed(false));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each field may be null when onCreate returned early for a wrong instance.
        if (debugDialog != null) {
            debugDialog.destroy();
        }
        if (centralStore != null) {
            centralStore.unbind();
        }
        if (dispatcher != null) {
            dispatcher.unregister(this);
            dispatcher.post(new EnvironmentStoreActions.CentralActivityCreated(false));
        }
        super.onDestroy();
    }


    public void initializeInjector() {
    }

    private ApplicationComponent getApplicationComponent() {
        return ((AppDataApplication) getApplication()).getComponent();
    }

    /**
     * Builds the component from CentralModule and the application component and injects this
     * activity, only on the first call. Later calls, including those from injectComponent, reuse
     * the same instance.
     */
    public CentralComponent getComponent() {
        if (component == null) {
            component = DaggerProvider.createComponent(CentralComponent.class, new CentralModule(), getApplicationComponent());
            component.injectActivity(this);
        }
        return component;
    }

    @Subscribe
    public void doOpenDebugDialog(NavigationStoreActions.OpenDebugDialog e) {
        debugDialog.showDialog();
    }

    @Subscribe
    public void onCloseApp(Close e) {
        final String packageName = getPackageName();
        // Opens the system details page for this app's own package, then finishes.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
        finish();
    }

    @Subscribe
    public void onOpenAccessibility(OpenAccessibility e) {
        final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Uses request code 0; onActivityResult forwards the result only to facebookShareActor.
        startActivityForResult(intent, 0);
    }

    @Subscribe
    public void on(TutorialStore.State s) {
        // Created lazily on the first tutorial state and kept afterwards.
        if (tutorialActor == null) {
            tutorialActor = new TutorialActor(this);
        }
        if (s.noOverlay) {
            tutorialActor.bind(s);
        } else {
            tutorialActor.unbind();
        }
    }

    @Subscribe
    public void on(ShareOnFacebook e) {
        // init runs on every share request, right before the dialog is shown.
        facebookShareActor.init(this);
        facebookShareActor.showShareDialog();
    }

    @Subscribe
    public void on(OpenExternalApp e) {
        // The boolean result is ignored, so a package with no launch intent does nothing.
        ActivityUtil.openExternalApp(this, e.packageName);
    }

    /**
     * Event types with no payload, each handled by a subscriber above. OpenExternalApp carries the
     * package to launch.
     */
    public static class Close {
    }

    public static class OpenAccessibility {
    }

    public static class ShareOnFacebook {
    }

    public static class OpenExternalApp {
        public final String packageName;

        public OpenExternalApp(String packageName) {
            this.packageName = packageName;
        }
    }
}
