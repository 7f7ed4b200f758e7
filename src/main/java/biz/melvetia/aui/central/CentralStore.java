/*
 * Combines the central screen's state. It listens on two dispatchers and folds the states posted
 * by the environment, onboarding, monitor bar, app, navigation, FAQ, TOC, offline-app and message
 * stores into one mutable State, reposting that State on the secondary dispatcher after each
 * change. It also turns user actions that arrive as events into navigation, environment, layout
 * and log actions posted on the primary dispatcher, sometimes after first recording a selection in
 * State. Two child stores are created in the constructor and are bound and unbound together with
 * this store, so events reach it only between bind() and unbind().
 */
package biz.melvetia.aui.central;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.LayoutStoreActions;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.OfflineAppStore;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.TocDataStore;
import biz.melvetia.aui.central.faq.entrylist.EntryListActions;
import biz.melvetia.aui.central.functionality.FunctionalityScreenActions;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarActions;
import biz.melvetia.aui.central.header.monitorbar.MonitorBarStore;
import biz.melvetia.aui.central.header.topbar.TopBarActions;
import biz.melvetia.aui.central.home.HomeScreenActions;
import biz.melvetia.aui.central.home.app.AppActions;
import biz.melvetia.aui.central.home.applist.AppListActions;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;
import biz.melvetia.aui.central.profile.ProfileAreaActions;
import biz.melvetia.aui.central.vpn.VpnActions;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.javatuples.Pair;

public class CentralStore implements SecondaryStore<CentralStore.State> {

    /**
     * Snapshot read by subscribers. Fields start absent or empty and are filled in as the matching
     * store states arrive, so readers must handle the absent case until then. Every post sends
     * this same instance, mutated in place, rather than a copy.
     */
    public static class State {
        public Optional<EnvironmentStore.State> env = Optional.absent();

        public Optional<OnboardingStore.State> onboarding = Optional.absent();

        public Optional<MonitorBarStore.State> monitorBar = Optional.absent();

        /**
         * Stays null until the first NavigationStore.State arrives.
         */
        public NavigationStore.Tab homeTab;

        public List<App> apps = Collections.emptyList();

        public Map<String, App> hintIdAppMap = Collections.emptyMap();

        public Optional<App> app = Optional.absent();

        /**
         * The selected message paired with a flag. The flag starts false whenever a message is
         * selected, and on(MessageStore.State) sets it to true once that message's id shows up
         * among the invalid messages.
         */
        public Pair<Optional<MessageStore.MessageWrapper>, Boolean> messagePair = Pair.with(Optional.<MessageStore.MessageWrapper>absent(), false);

        public Optional<MessageStore.State> messageStoreState = Optional.absent();

        public Optional<OfflineAppStore.State> offlineAppState = Optional.absent();

        public boolean showBackButton;

        public Optional<TocDataStore.LoadingState> tocDataState = Optional.absent();

        public Optional<CharSequence> tocContent = Optional.absent();

        public boolean hideHeader;

        public Optional<FaqDataStore.LoadingState> faqDataState = Optional.absent();

        public Optional<List<FaqDataStore.Entry>> entries = Optional.absent();

        public Optional<FaqDataStore.Entry> entry = Optional.absent();

        /**
         * Private, so only the enclosing store creates a State.
         */
        private State() {}
    }

    /** The state. */
    private State state = new State();

    /** Primary dispatcher. */
    private final Dispatcher primDispatcher;

    /** Secondary dispatcher. */
    private final Dispatcher secDispatcher;

    /**
     * Created by this store and bound and unbound along with it.
     */
    private OnboardingStore onboardingStore;
    private MonitorBarStore monitorBarStore;
    /**
     * Builds the log event posted on enrollment.
     */
    private final LogEventFactory logEventFactory;

    /**
     * Constructor. Dagger 2 injectable.
     *
     * @param primDispatcher the primary dispatcher
     * @param secDispatcher the secondary dispatcher
     */
    @Inject
    public CentralStore(Dispatcher primDispatcher, Dispatcher secDispatcher, PersistenceLayer<Boolean, String> persistenceLayer, LogEventFactory logEventFactory) {
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;
        // The onboarding store gets both dispatchers, while the monitor bar store gets only the
        // secondary one.
        this.onboardingStore = new OnboardingStore(primDispatcher, secDispatcher, persistenceLayer);
        this.monitorBarStore = new MonitorBarStore(secDispatcher);
        this.logEventFactory = logEventFactory;
    }

    // ##############
    // -- Producers
    // ##############

    @Produce
    @Override
    public State produceState() {
        // Returns the live State object, not a copy, so a new subscriber holds the same instance
        // that later posts mutate.
        return state;
    }

    @Override
    public void bind() {
        // This store registers before the child stores bind.
        primDispatcher.register(this);
        secDispatcher.register(this);
        onboardingStore.bind();
        monitorBarStore.bind();
    }

    @Override
    public void unbind() {
        // Undoes bind() in reverse order: child stores first, then this store's registrations.
        onboardingStore.unbind();
        monitorBarStore.unbind();
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }

    // ##############
    // -- State updates from other stores
    // ##############

    @Subscribe
    public void on(EnvironmentStore.State s) {
        state.env = Optional.of(s);
        // Each state update reposts the whole State, even when only one field changed.
        secDispatcher.post(state);
    }

    @Subscribe
    public void on(OnboardingStore.State s) {
        state.onboarding = Optional.of(s);
        secDispatcher.post(state);
    }

    @Subscribe
    public void on(MonitorBarStore.State s) {
        // remember the previous state so a scenario change can be detected
        Optional<MonitorBarStore.State> previous = state.monitorBar;
        state.monitorBar = Optional.of(s);
        secDispatcher.post(state);

        // Posts only for the first monitor bar state or when the scenario changes. For example, a
        // first state with scenario HIDE posts MonitorbarShow(false), a second HIDE posts nothing,
        // and a later non-HIDE scenario posts MonitorbarShow(true).
        if (!previous.isPresent() || previous.get().scenario != s.scenario)
            primDispatcher.post(new EnvironmentStoreActions.MonitorbarShow(s.scenario != MonitorBarStore.Scenario.HIDE));
    }

    @Subscribe
    public void on(AppStore.State s) {
        // The list and map are taken as given, not copied; hintIdAppMap backs the hint-id lookup
        // in onSecondary(AppActions.HintIdClicked).
        state.apps = s.apps;
        state.hintIdAppMap = s.hintIAppMap;
        secDispatcher.post(state);
    }

    @Subscribe
    public void on(NavigationStore.State s) {
        state.showBackButton = s.canGoBack;
        state.homeTab = s.homeTab;
        secDispatcher.post(state);
    }

    @Subscribe
    public void on(FaqDataStore.State s) {
        // The loading state is stored on every update, but State is reposted only for FETCHED or
        // ERROR. For any other loading state, subscribers see the new value only with the next
        // post from another handler. On ERROR the earlier entries stay in place.
        state.faqDataState = Optional.fromNullable(s.loadingState);
        switch (s.loadingState) {
            case FETCHED:
                state.entries = Optional.of(s.entries);
                secDispatcher.post(state);
                break;
            case ERROR:
                secDispatcher.post(state);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void on(TocDataStore.State s) {
        // Same pattern as the FAQ handler: the loading state is always stored, but State is posted
        // only for FETCHED or ERROR.
        state.tocDataState = Optional.fromNullable(s.loadingState);
        switch (s.loadingState) {
            case FETCHED:
                // styledContent is assigned as-is, replacing the previous Optional, and may itself
                // be absent.
                state.tocContent = s.styledContent;
                secDispatcher.post(state);
                break;
            case ERROR:
                secDispatcher.post(state);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void on(OfflineAppStore.State s) {
        // fromNullable turns a null state into absent instead of failing.
        state.offlineAppState = Optional.fromNullable(s);
        secDispatcher.post(state);
    }

    @Subscribe
    public void on(MessageStore.State s) {
        state.messageStoreState = Optional.fromNullable(s);
        // Flips the selected message's flag from false to true once, when its id appears in
        // invalidMessages. The flag is never cleared here, only when a new message is selected.
        // State is posted whether or not the flag changed.
        if (state.messageStoreState.isPresent() && state.messagePair.getValue0().isPresent() &&
                state.messageStoreState.get().invalidMessages.contains(state.messagePair.getValue0().get().message.getId()) &&
                !state.messagePair.getValue1())
            state.messagePair = state.messagePair.setAt1(true);
        secDispatcher.post(state);
    }

    // ##############
    // -- Inter state communication. One state lets another state act
    // ##############

    /** {@link biz.melvetia.aui.central.home.app.AppActions.HintIdClicked} **/
    @Subscribe
    public void onSecondary(AppActions.HintIdClicked e) {
        // An unknown hint id is ignored: nothing is stored, posted or navigated.
        if (state.hintIdAppMap.containsKey(e.hintId)) {
            state.app = Optional.of(state.hintIdAppMap.get(e.hintId));
            secDispatcher.post(state);

            // The selected app is already in State when the navigation action is posted.
            navigateToHomeDetailScreen(state.app.get());
        }
    }

    /** {@link biz.melvetia.aui.central.home.app.AppActions.MessageIdClicked} **/
    @Subscribe
    public void onSecondary(AppActions.MessageIdClicked e) {
        // Does nothing if no message store state has arrived yet or it holds no messages.
        if (state.messageStoreState.isPresent() && state.messageStoreState.get().messages.size() > 0) {
            // Iterates over a copy of the store's message list. The first message whose id equals
            // e.messageId is selected with its flag reset to false, and the loop stops; if none
            // matches, nothing is posted.
            List<MessageStore.MessageWrapper> messages = Lists.newArrayList(state.messageStoreState.get().messages);
            for (MessageStore.MessageWrapper w : messages) {
                if (w.message.getId().equals(e.messageId)) {
                    state.messagePair = Pair.with(Optional.of(w), false);
                    secDispatcher.post(state);
                    navigateToPromotionDetailScreen();
                    return;
                }
            }
        }
    }

    /** {@link AppActions.AppClicked} **/
    @Subscribe
    public void onSecondary(AppActions.AppClicked e) {
        // Same store, post, then navigate order as the hint-id path, without the map lookup.
        state.app = Optional.of(e.app);
        secDispatcher.post(state);
        navigateToHomeDetailScreen(e.app);
    }

    @Subscribe
    public void onSecondary(ProfileAreaActions.MessageSelected e) {
        state.messagePair = Pair.with(Optional.of(e.messageWrapper), false);
        secDispatcher.post(state);
        // Goes to the same PROMOTION chain that navigateToPromotionDetailScreen() posts.
        primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.PROMOTION));
    }

    private void navigateToHomeDetailScreen(App app) {
        // Apps in offline mode open the OFFLINE_APP chain; every other app opens DETAIL.
        if (app.isInOfflineMode()) {
            primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.OFFLINE_APP));
        } else {
            primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.DETAIL));
        }
    }

    private void navigateToPromotionDetailScreen() {
        primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.PROMOTION));
    }

    /** {@link biz.melvetia.aui.central.home.HomeScreenActions.HomeScreenReady} **/
    @Subscribe
    public void onSecondary(HomeScreenActions.HomeScreenReady e) {
        // Only forwards readiness as a layout action; State is not touched.
        primDispatcher.post(new LayoutStoreActions.HomeScreenInflated());
    }

    /** {@link biz.melvetia.aui.central.header.topbar.TopBarActions.BackClicked} **/
    @Subscribe
    public void onSecondary(TopBarActions.BackClicked e) {
        primDispatcher.post(new NavigationStoreActions.GoBack());
    }

    /** {@link TopBarActions.NotificationIconClicked} **/
    @Subscribe
    public void onSecondary(TopBarActions.NotificationIconClicked e) {
        primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.PROFILE));
    }

    /** {@link biz.melvetia.aui.central.header.topbar.TopBarActions.NotificationIconLongClicked} **/
    @Subscribe
    public void onSecondary(TopBarActions.NotificationIconLongClicked e) {
        primDispatcher.post(new NavigationStoreActions.OpenDebugDialog());
    }

    /** {@link biz.melvetia.aui.central.header.monitorbar.MonitorBarActions.Clicked} **/
    @Subscribe
    public void onSecondary(MonitorBarActions.Clicked e) {
        // An absent environment falls through to the else branch. The bar click is therefore
        // treated as a normal MonitorBarClicked until an environment state shows onboarding
        // incomplete.
        if (state.env.isPresent() && !state.env.get().onboardingCompleted) {
            primDispatcher.post(new EnvironmentStoreActions.OnboardingSuspended(false));
        } else {
            primDispatcher.post(new NavigationStoreActions.MonitorBarClicked());
        }
    }

    /** {@link biz.melvetia.aui.central.header.monitorbar.MonitorBarActions.RetryClicked} **/
    @Subscribe
    public void onSecondary(MonitorBarActions.RetryClicked e) {
        primDispatcher.post(new EnvironmentStoreActions.Retry());
    }

    /** {@link FunctionalityScreenActions.PlansClicked} **/
    @Subscribe
    public void onSecondary(FunctionalityScreenActions.PlansClicked e) {
    }

    /** {@link EntryListActions.EntrySelected} **/
    @Subscribe
    public void onSecondary(EntryListActions.EntrySelected e) {
        // The entry is stored and posted before navigating to QA_DETAIL.
        state.entry = Optional.of(e.entry);
        secDispatcher.post(state);
        primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.QA_DETAIL));
    }

    /** {@link AppListActions.TabChanged} **/
    @Subscribe
    public void onSecondary(AppListActions.TabChanged e) {
        // The tab goes to the navigation store; homeTab in State changes only when a
        // NavigationStore.State comes back.
        primDispatcher.post(new NavigationStoreActions.HomeTab(e.tab));
    }

    /** {@link VpnActions.Retry} **/
    @Subscribe
    public void onSecondary(VpnActions.Retry e) {
        // Same environment retry as MonitorBarActions.RetryClicked.
        primDispatcher.post(new EnvironmentStoreActions.Retry());
    }

    /** {@link VpnActions.BugOccur}. */
    @Subscribe
    public void onSecondary(VpnActions.BugOccur e) {
        primDispatcher.post(new NavigationStoreActions.VpnBugDetected());
    }

    /** OnboardingStore.Enroll. */
    @Subscribe
    public void onSecondary(OnboardingStore.Enroll e) {
        // Enrolls the user first, then logs the event timestamped with AppData.now() at the moment
        // this event is handled.
        primDispatcher.post(new EnvironmentStoreActions.EnrollUser(true));
        primDispatcher.post(new LogEventStoreActions.Log(logEventFactory.makeAdOn(AppData.now())));
    }

    /** OnboardingKeeper.Close. */
    @Subscribe
    public void onSecondary(OnboardingKeeper.Close e) {
        // Posts OnboardingSuspended with true, whereas a monitor bar click during onboarding posts
        // it with false.
        primDispatcher.post(new EnvironmentStoreActions.OnboardingSuspended(true));
    }

    /** OnboardingKeeper.CloseAndDisable. */
    @Subscribe
    public void onSecondary(OnboardingKeeper.CloseAndDisable e) {
        primDispatcher.post(new NavigationStoreActions.CloseAndDisable());
    }

    /** OnboardingKeeper.OpenToc. */
    @Subscribe
    public void onSecondary(OnboardingKeeper.OpenToc e) {
        primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.TOC, true));
    }

    /** OnboardingKeeper.ShareOnFacebook. */
    @Subscribe
    public void onSecondary(OnboardingKeeper.ShareOnFacebook e) {
        // Unlike the other onboarding actions, the share request goes back out on the secondary
        // dispatcher as a CentralActivity event, not to another store.
        secDispatcher.post(new CentralActivity.ShareOnFacebook());
    }
}
