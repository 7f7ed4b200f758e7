/*
 * Keeps the screen state for activating a tariff for one app and sits between two dispatchers. Its
 * onPrimary handlers take the tariff, app and activation store states, keep only the parts for
 * this app, and merge them into one mutable State. That State is then posted on the secondary
 * dispatcher for the views. Its onSecondary handlers turn view clicks into commands posted on the
 * primary dispatcher: load tariffs, activate, add to offline mode, navigate and log. A Handler
 * keeps the spinner visible for at least 500 ms after each request. Events reach the store only
 * between bind and unbind.
 */
package biz.melvetia.aui.activate;

import android.os.Handler;
import android.os.Message;

import appdata.android.api.AppData;
import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.activity.overlay.OverlayActivityActions;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.ActivationStoreActions;
import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.AppUtil;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.OfflineAppActions;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.activate.buttons.ButtonsAreaActions;
import biz.melvetia.aui.activate.footer.FooterAreaActions;
import biz.melvetia.aui.activate.header.HeaderAreaActions;
import biz.melvetia.aui.activate.header.ReasonUtil;
import biz.melvetia.aui.activate.nothing.HelperIconActions;
import biz.melvetia.aui.activate.offlinedialog.OfflineDialogActions;
import biz.melvetia.aui.activate.tarifflist.TariffListActions;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.Screens;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ActivateAreaStore implements SecondaryStore<ActivateAreaStore.State>{

    public enum Mode {
        OVERLAY, HOME, MESSAGES
    }

    /**
     * There is a single State instance. It is changed in place and posted again, so every
     * subscriber holds the same object.
     */
    private State state;
    private final Dispatcher primDispatcher;
    private final Dispatcher secDispatcher;
    private final LogEventFactory logEventFactory;
    /**
     * Holds the last offer-open event actually logged in OVERLAY mode; it is compared by payload
     * to drop close repeats.
     */
    private Optional<LogEvent> lastOfferOpenOLogEvent = Optional.absent();

    /**
     * The constructor only builds the state; no events arrive until bind registers the store on
     * both dispatchers.
     */
    public ActivateAreaStore(App app, @NotNull Mode mode, Dispatcher primDispatcher  , Dispatcher secDispatcher) {
        this.state = new State(app);
        this.state.mode = mode;
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;

        this.logEventFactory = new LogEventFactory();

    }

    /**
     * Otto calls this producer when a State subscriber registers, so a newly bound view gets the
     * current state immediately.
     */
    @Override @Produce public State produceState() {
        return state;
    }

    @Override public void bind() {
        primDispatcher.register(this);
        secDispatcher.register(this);
    }

    @Override public void unbind() {
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }

    /**
     * Tariff states with no entry for this app are ignored; otherwise the app's model is merged
     * and the state reposted.
     */
    @Subscribe public void onPrimary(TariffStore.State s) {
        if (!s.tariffs.containsKey(state.app)) { return; }
        updateForTariffs(s.tariffs.get(state.app));
        secDispatcher.post(state);
    }

    /**
     * Replaces state.app with the list element equal to it, so the state carries that newer
     * object; apps absent from the list are ignored.
     */
    @Subscribe public void onPrimary(AppStore.State s) {
        if (!s.apps.contains(state.app)) { return; }
        int pos = s.apps.indexOf(state.app);
        state.app = s.apps.get(pos);
        secDispatcher.post(state);
    }

    /**
     * With an activation entry the state is always reposted; without one it is reposted only if a
     * duration is stored for the app's hint id. The stored duration is set after
     * updateForActivation, so it overrides the duration taken from the entry's tariff.
     */
    @Subscribe public void onPrimary(ActivationStore.State s) {
        if (s.activations.containsKey(state.app)) {
            updateForActivation(s.activations.get(state.app));

            String hintId = state.app.getHint().hintId;
            if (availableTariffDuration(s, hintId)) {
                state.lastPlanDuration = Optional.of(s.lastActivatedTariffDurations.get(hintId));
            }

            secDispatcher.post(state);
        } else {

            String hintId = state.app.getHint().hintId;
            if (availableTariffDuration(s, hintId)) {
                state.lastPlanDuration = Optional.of(s.lastActivatedTariffDurations.get(hintId));
                secDispatcher.post(state);
            }


        }
    }

    private boolean availableTariffDuration(ActivationStore.State s, String hintId) {
        return s.lastActivatedTariffDurations.containsKey(hintId);
    }

    /**
     * Picks the main button's effect from the tariff and activation state. Tariffs that are
     * missing or failed with another error are refetched. A selected tariff is activated. The flow
     * finishes when the app already has active tariffs, has none within the balance, or is
     * activated.
     */
    @Subscribe public void onSecondary(ButtonsAreaActions.CtaClicked e) {
        switch (state.tariffState) {
            case NOT_FETCHED:
                fetchTariffs();
                break;
            case ERROR:
                if (ReasonUtil.isErrorId(state.tariffsError, Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP)) {
                    finishFlow(false);
                } else if (ReasonUtil.isErrorId(state.tariffsError, Errors.Eid.BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE)) {
                    finishFlow(false);
                } else {
                    fetchTariffs();
                }
                break;
            case FETCHED:
                switch (state.activationState) {
                    case NOT_ACTIVATED:
                        // A pending tariffsError forces a refetch even when a tariff is selected.
                        // For example, in MESSAGES mode a non-campaign list sets a no-tariffs
                        // error but leaves selectedTariff unchanged, so this branch fetches.
                        if(!state.selectedTariff.isPresent() || state.tariffsError.isPresent()) {
                            fetchTariffs();
                        } else {
                            activateTariff();
                        }
                        break;
                    case ERROR:
                        if (ReasonUtil.isErrorId(state.activateError, Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP)) {
                            finishFlow(false);
                        } else {
                            // For example, an activation that failed with some other error and
                            // still has a selected tariff retries activateTariff.
                            if (state.selectedTariff.isPresent()) {
                                activateTariff();
                            } else {
                                fetchTariffs();
                            }
                        }
                        break;
                    case ACTIVATED:
                        finishFlow(false);
                        break;
                }
                break;
        }

    }

    @Subscribe public void onSecondary(ButtonsAreaActions.BlockAppClicked e) {
        state.showOfflineAppDialog = true;
        secDispatcher.post(state);
    }

    /**
     * Selecting a tariff also clears the tariff error, so the next CTA click activates instead of
     * refetching.
     */
    @Subscribe public void onSecondary(TariffListActions.TariffSelected e) {
        state.selectedTariff = Optional.of(e.tariff);
        state.tariffsError = Optional.absent();
        secDispatcher.post(state);
    }

    @Subscribe public void onSecondary(HeaderAreaActions.CloseClicked e) {
        primDispatcher.post(new ActivateAreaActions.Close());
    }

    @Subscribe public void onSecondary(FooterAreaActions.Clicked e) {
        primDispatcher.post(new NavigationStoreActions.OpenFaqScreen());
    }

    /**
     * The overlay has its own help screen route; HOME and MESSAGES use navigation.
     */
    @Subscribe public void onSecondary(HelperIconActions.Clicked e) {
        if (state.mode == Mode.OVERLAY) {
            primDispatcher.post(new OverlayActivityActions.OpenHelpScreen());
        } else {
            primDispatcher.post(new NavigationStoreActions.OpenHelpScreen());
        }
    }

    /**
     * The order is: post AddApp, hide the dialog, then finish with appAddedToOfflineMode true. In
     * OVERLAY that posts AddedToOfflineMode; in HOME it goes back even if the app is installed.
     */
    @Subscribe public void onSecondary(OfflineDialogActions.AddToOfflineMode e) {
        primDispatcher.post(new OfflineAppActions.AddApp(state.app.getHint().hintId));
        state.showOfflineAppDialog = false;
        secDispatcher.post(state);
        finishFlow(true);
    }

    @Subscribe public void onSecondary(OfflineDialogActions.Cancel e) {
        state.showOfflineAppDialog = false;
        secDispatcher.post(state);
    }

    /**
     * Copies a tariff model into the state. tariffState is set first, so it updates in every mode.
     */
    private void updateForTariffs(TariffStore.Model m) {
        state.tariffState = m.state;
        switch (state.mode) {
            // MESSAGES always returns early, so the spinner and selection logic below never run
            // there. Only a campaign first tariff is kept, as a one-item list. Any other non-empty
            // list yields no tariffs plus a no-tariffs error. An empty or absent list changes only
            // tariffState.
            case MESSAGES:
                if (tariffsAvailable(m.tariffs)) {
                    if (tariffIsCampaign(m.tariffs.get().get(0))) {
                        List<Tariff> campaignTariffs = Lists.newArrayList();
                        campaignTariffs.add(m.tariffs.get().get(0));
                        state.tariffs = Optional.of(campaignTariffs);
                        state.tariffsError = m.reason;
                        return;
                    } else {
                        state.tariffs = Optional.absent();
                        Reason noTariffsAvailable = new Reason(Errors.Type.RECOVERABLE, Errors.Eid.BUSINESS_NO_TARIFFS_AVAILABLE);
                        state.tariffsError = Optional.of(noTariffsAvailable);
                    }
                }

                return;

            case OVERLAY:
                // A FETCHED model is expected to hold at least one tariff; the first tariff's id
                // goes into the offer-open event.
                if (TariffStore.TariffState.FETCHED.equals(state.tariffState)) {

                    String hintId = state.app.getHint().hintId;
                    String tariffId = m.tariffs.get().get(0).id;
                    LogEvent currentLogEvent = logEventFactory.makeOfferOpenO(AppData.now(), hintId, tariffId);

                    // The same offer is logged again only after more than two seconds
                    if (lastOfferOpenOLogEvent.isPresent() &&
                            lastOfferOpenOLogEvent.get().getPayload().get().equals(currentLogEvent.getPayload().get())) {

                        // For example, a repeat 1500 after the last logged event is skipped and
                        // one 2001 after is logged. A skipped repeat does not replace
                        // lastOfferOpenOLogEvent, so the window counts from the last event
                        // actually logged.
                        long timeDiff = currentLogEvent.getLibTime().getLibTime() - lastOfferOpenOLogEvent.get().getLibTime().getLibTime();
                        if (timeDiff > 2 * 1000) {
                            sendOverlayOpenLogEvent(currentLogEvent);
                        }

                    } else {
                        sendOverlayOpenLogEvent(currentLogEvent);
                    }

                }
                break;

        }
        // LOADING starts the spinner and resets activation; any other tariff state ends the work,
        // subject to the minimum spin time.
        switch (m.state) {
            case LOADING:
                working();
                clearActivationState();
                break;
            default:
                notWorking();
        }
        // In HOME and OVERLAY the tariffs and reason are copied as they are. A non-empty list
        // always resets the selection to its first tariff; an empty or absent list keeps the
        // previous selection.
        state.tariffs = m.tariffs;
        state.tariffsError = m.reason;
        if (m.tariffs.isPresent() && !m.tariffs.get().isEmpty()) {
            state.selectedTariff = Optional.of(m.tariffs.get().get(0));
        }
    }

    /**
     * Records the event only after posting it, so it becomes the reference for the next duplicate
     * check.
     */
    private void sendOverlayOpenLogEvent(LogEvent e) {
        primDispatcher.post(new LogEventStoreActions.Log(e));
        lastOfferOpenOLogEvent  = Optional.of(e);
    }

    private boolean tariffsAvailable(Optional<List<Tariff>> tariffsOpt) { return (tariffsOpt.isPresent()) && (tariffsOpt.get().size() > 0); }

    private boolean tariffIsCampaign(@NotNull Tariff tariff) { return tariff.getSourceType().equals(Tariff.SourceType.CAMPAIGN); }

    /**
     * A move from ACTIVATED back to NOT_ACTIVATED triggers a new tariff load. fetchTariffs clears
     * the activation fields, but the assignments below then take the entry's values anyway.
     */
    private void updateForActivation(ActivationStore.Entry m) {
        switch (m.state) {
            case NOT_ACTIVATED:
                notWorking();
                if (ActivationStore.ActivationState.ACTIVATED.equals(state.activationState)) {
                    fetchTariffs();
                }
                break;
            case ACTIVATING:
                working();
                break;
            default:
                notWorking();
        }

        state.activateError = m.reason;
        state.activationState = m.state;
        // A tariffs-changed error resets tariffState to NOT_FETCHED, so the next CTA click
        // refetches instead of retrying activation.
        if (ReasonUtil.isTariffsChanged(state.activateError)) {
            clearTariffState();
        }
        // This duration comes from the entry's tariff; onPrimary may replace it with the one
        // stored for the hint id.
        state.lastPlanDuration = m.tariff.isPresent() ? Optional.of(m.tariff.get().getDuration()) : Optional.<Integer>absent();
    }

    /**
     * Clears the old tariffs and activation before loading, so the view never shows a stale list
     * while the new TariffStore state is pending.
     */
    private void fetchTariffs() {
        spin();
        clearTariffState();
        clearActivationState();
        primDispatcher.post(new TariffStoreActions.Load(state.app));
    }

    /**
     * Expects selectedTariff to be present; both callers check this first.
     */
    private void activateTariff() {
        spin();
        clearActivationState();
        primDispatcher.post(new ActivationStoreActions.Activate(state.app, state.selectedTariff.get()));
    }

    private void clearTariffState() {
        state.tariffsError = Optional.absent();
        state.tariffState = TariffStore.TariffState.NOT_FETCHED;
        state.tariffs = Optional.absent();
        state.selectedTariff = Optional.absent();
    }

    private void clearActivationState() {
        state.activateError = Optional.absent();
        state.activationState = ActivationStore.ActivationState.NOT_ACTIVATED;
    }

    /**
     * Ends the flow according to the mode. In HOME an installed app is opened, unless it was just
     * added to offline mode; otherwise navigation goes back. MESSAGES always goes to the profile
     * chain.
     */
    private void finishFlow(boolean appAddedToOfflineMode) {
        switch (state.mode) {
            case OVERLAY:
                if (appAddedToOfflineMode) {
                    primDispatcher.post(new ActivationStoreActions.AddedToOfflineMode());
                } else {
                    primDispatcher.post(new ActivationStoreActions.Activated());
                }
                break;
            case HOME:
                if (AppUtil.isInstalled(state.app) && !appAddedToOfflineMode) {
                    primDispatcher.post(new CentralActivity.OpenExternalApp(state.app.getApplicationId()));
                } else {
                    primDispatcher.post(new NavigationStoreActions.GoBack());
                }
                break;
            case MESSAGES:
                primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.PROFILE));
                break;
        }
    }

    /**
     * Runs 500 ms after spin. If the work has finished, it hides the spinner and reposts. If not,
     * spinning stays on and notWorking clears it later.
     */
    private Handler.Callback stopSpinning = new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            if (!state.working) {
                state.spinning = false;
                secDispatcher.post(state);
            }
            return true;
        }
    };

    /**
     * The Handler is built on the constructing thread's Looper, so the store must be created on a
     * thread that has one.
     */
    private Handler handler = new Handler(stopSpinning);

    /**
     * Each call queues one empty message with what 0 and a 500 ms delay; notWorking checks for
     * that message.
     */
    private void spin() {
        state.working = true;
        state.spinning = true;
        secDispatcher.post(state);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The spinner starts only if it is not already spinning, so a LOADING state during a spin
     * queues no second timer.
     */
    private void working() {
        state.working = true;
        if (!state.spinning) {
            spin();
        }
    }

    /**
     * While the 500 ms timer is pending, spinning stays on. For example, a load that ends after
     * 200 ms keeps the spinner until the callback at 500 ms clears it.
     */
    private void notWorking() {
        state.working = false;
        if (!handler.hasMessages(0)) {
            state.spinning = false;
        }
    }

    /**
     * Has public mutable fields that the view keepers read. The defaults mean nothing fetched,
     * nothing selected and not activated. The constructor is private, so only the store creates a
     * State.
     */
    public static class State {
        public Mode mode;
        public boolean showOfflineAppDialog;
        /**
         * spinning means the spinner is shown. It can outlast working, which means a request is in
         * flight.
         */
        public boolean spinning;
        public boolean working;
        public TariffStore.TariffState tariffState = TariffStore.TariffState.NOT_FETCHED;
        public Optional<Reason> tariffsError = Optional.absent();
        public Optional<List<Tariff>> tariffs = Optional.absent();
        public Optional<Tariff> selectedTariff = Optional.absent();
        public ActivationStore.ActivationState activationState = ActivationStore.ActivationState.NOT_ACTIVATED;
        public Optional<Reason> activateError = Optional.absent();
        public Optional<Integer> lastPlanDuration = Optional.absent();
        public App app;

        private State(App app) {
            this.app = app;
        }
    }

}
