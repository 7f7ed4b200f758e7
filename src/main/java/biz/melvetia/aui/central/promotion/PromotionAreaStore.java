/*
 * Drives the promotion screen for one campaign message as a small state machine over Stage and
 * Outcome. The constructor picks the first outcome from the message, its app and the invalid flag,
 * and may start a tariff load on the primary dispatcher. After bind registers the store, it reacts
 * to app, tariff, activation and message store states on the primary dispatcher and to button
 * clicks on the secondary one. Each accepted change bumps the State's revision and posts that same
 * object on the secondary dispatcher. setStageAndOutcome refuses any jump of more than one stage.
 */
package biz.melvetia.aui.central.promotion;

import android.graphics.drawable.Drawable;

import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;
import appdata.android.api.model.message.CampaignMessage;
import appdata.android.lib.time.LibClock;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.ActivationStoreActions;
import biz.melvetia.aui.AppStore;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessageStoreActions;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.Resolver;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.Screens;
import biz.melvetia.aui.central.promotion.button.ButtonAreaActions;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PromotionAreaStore implements SecondaryStore<PromotionAreaStore.State> {
	
	//
	// == State ==================================================================================
	//
	public static class State {
		
		/**
		 * Only the store creates this State, starting with every optional absent at INIT/UNKNOWN.
		 * emitState posts this one instance rather than a copy, so anyone holding it sees later
		 * changes too.
		 */
		private State() {
			campaignOpt = Optional.absent();
			
			appIcon = Optional.absent();
			appOpt = Optional.absent();
			tariff = Optional.absent();
			
			stage = Stage.INIT;
			outcome = Outcome.UNKNOWN;
			
			activationError = Optional.absent();
			tariffFetchError = Optional.absent();
		}
		
		/**
		 * Incremented before each post, so a higher value marks a newer emission of the same
		 * object.
		 */
		public int revision = 1;
		public Optional<CampaignMessage> campaignOpt;
		
		public Optional<Drawable> appIcon;
		public Optional<App> appOpt;
		public Optional<Tariff> tariff;
		
		public Stage stage;
		public Outcome outcome;
		
		public Optional<Reason> activationError;
		public Optional<Reason> tariffFetchError;
		
	}
	
	/**
	 * Stages are ordered by declaration. A transition may stay put or move one step either way:
	 * INIT_ENDED (1) to FETCHING_TARIFFS (2) is allowed, but INIT (0) to FETCHING_TARIFFS (2) is
	 * refused. Each stage lists the only outcomes it may be paired with.
	 */
	public enum Stage {
		INIT(Outcome.UNKNOWN),
		INIT_ENDED(Outcome.APP_NOT_INSTALLED, Outcome.APP_NOT_ORIGINATED, Outcome.ALREADY_ACTIVE_TARIFF_FOR_APP, Outcome.CAMPAIGN_ALREADY_ACTIVATED, Outcome.GO_BACK_TO_PROFILE_SCREEN, Outcome.CONTINUE),
		
		FETCHING_TARIFFS(Outcome.FETCHING_TARIFFS),
		FETCHING_TARIFFS_ENDED(Outcome.CAMPAIGN_AVAILABLE, Outcome.NO_CAMPAIGN_TARIFF_FOR_APP, Outcome.TARIFF_FETCH_ERROR),
		
		ACTIVATING(Outcome.ACTIVATING_TARIFF),
		ACTIVATION_ENDED(Outcome.CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL, Outcome.CAMPAIGN_TARIFF_ACTIVATION_ERROR);
		
		Stage(Outcome ... outcomes) {
			this.outcomes = outcomes;
		}
		
		private final Outcome[] outcomes;
	}
	
	public enum Outcome {
		UNKNOWN,
		CONTINUE,
		FETCHING_TARIFFS,
		TARIFF_FETCH_ERROR,
		
		CAMPAIGN_AVAILABLE,
		ACTIVATING_TARIFF,
		
		CAMPAIGN_TARIFF_ACTIVATION_ERROR,
		CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL,
		NO_CAMPAIGN_TARIFF_FOR_APP,
		
		ALREADY_ACTIVE_TARIFF_FOR_APP,
		APP_NOT_ORIGINATED,
		APP_NOT_INSTALLED,
		CAMPAIGN_ALREADY_ACTIVATED,
		
		GO_BACK_TO_PROFILE_SCREEN,
	}
	
	//
	// == Member data ============================================================================
	//
	private final State state = new State();
	
	private final Dispatcher primDispatcher;
	private final Dispatcher secDispatcher;
	private final Resolver<String, Optional<Drawable>> appIconResolver;
	
	private boolean goToProfileScreen;
	/**
	 * When true and the campaign has an app, initialisation ends at GO_BACK_TO_PROFILE_SCREEN
	 * without checking the app's tariff.
	 */
	private final boolean messageInvalid;
	
	//
	// == LifeCycle ==============================================================================
	//
	
	public PromotionAreaStore(Resolver<String, Optional<Drawable>> appIconResolver, Dispatcher primDispatcher, Dispatcher secDispatcher, Optional<CampaignMessage> campaignOpt, boolean messageInvalid) {
		this.appIconResolver = appIconResolver;
		this.primDispatcher = primDispatcher;
		this.secDispatcher = secDispatcher;
		
		// initialize every single field which doesn't refer to the primary state.
		this.state.campaignOpt = campaignOpt;
		
		if (campaignOpt.isPresent())
			this.state.appOpt = campaignOpt.get().getApp();
		
		this.messageInvalid = messageInvalid;
		
		// This runs before bind, so the initial outcome is already set when bind looks for
		// GO_BACK_TO_PROFILE_SCREEN and when the producer hands the State to new subscribers.
		processCampaignMessage();
	}
	
	/**
	 * Chooses the INIT_ENDED outcome. Without a campaign it is CAMPAIGN_ALREADY_ACTIVATED. A
	 * campaign without an app gives APP_NOT_ORIGINATED if an icon resolves for its package, else
	 * APP_NOT_INSTALLED. With an app, the invalid flag wins, then a currently granted app gives
	 * ALREADY_ACTIVE_TARIFF_FOR_APP, otherwise CONTINUE plus a tariff load. From
	 * FETCHING_TARIFFS_ENDED or later the move to INIT_ENDED is refused, hence callers reset to
	 * INIT first.
	 */
	private void processCampaignMessage() {
		if (state.campaignOpt.isPresent()) {
			if (state.appOpt.isPresent()) {
				if (messageInvalid) {
					setStageAndOutcome(Stage.INIT_ENDED, Outcome.GO_BACK_TO_PROFILE_SCREEN, true);
				} else {
					if (state.appOpt.get().isGranted(LibClock.now())) {
						setStageAndOutcome(Stage.INIT_ENDED, Outcome.ALREADY_ACTIVE_TARIFF_FOR_APP, true);
					} else {
						// CONTINUE must come first: it puts the stage at INIT_ENDED, so the
						// following FETCHING_TARIFFS move is one step; from INIT it would be two
						// and be refused.
						setStageAndOutcome(Stage.INIT_ENDED, Outcome.CONTINUE, true);
						fetchTariffsForApp();
					}
				}
			} else {
				state.appIcon = appIconResolver.resolve(state.campaignOpt.get().getPackageName());
				if (state.appIcon.isPresent())
					setStageAndOutcome(Stage.INIT_ENDED, Outcome.APP_NOT_ORIGINATED, true);
				else
					setStageAndOutcome(Stage.INIT_ENDED, Outcome.APP_NOT_INSTALLED, true);
			}
		} else {
			setStageAndOutcome(Stage.INIT_ENDED, Outcome.CAMPAIGN_ALREADY_ACTIVATED, true);
		}
	}
	
	/**
	 * Does nothing without an app. The stage is set before Load is posted, so a FETCHED reply is a
	 * one-step move to FETCHING_TARIFFS_ENDED.
	 */
	private void fetchTariffsForApp() {
		if (state.appOpt.isPresent()) {
			setStageAndOutcome(Stage.FETCHING_TARIFFS, Outcome.FETCHING_TARIFFS, true);
			primDispatcher.post(new TariffStoreActions.Load(state.appOpt.get()));
		}
	}
	
	/**
	 * As an Otto producer, this hands the current State to each subscriber of that type that
	 * registers on a dispatcher this store is registered with.
	 */
	@Override
	@SuppressWarnings("UnusedDeclaration")
	@Produce
	public State produceState() {
		return state;
	}
	
	@Override
	public void bind() {
		// For GO_BACK_TO_PROFILE_SCREEN it only asks to navigate to the profile chain and stays
		// unregistered, so it receives no further events.
		if (state.outcome == Outcome.GO_BACK_TO_PROFILE_SCREEN)
			primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.PROFILE));
		else {
			primDispatcher.register(this);
			secDispatcher.register(this);
		}
	}
	
	@Override
	public void unbind() {
		primDispatcher.unregister(this);
		secDispatcher.unregister(this);
	}
	
	//
	// == Actions ================================================================================
	//
	@Subscribe
	public void onSecondary(ButtonAreaActions.Click e) {
		// Maps a click to the action for the current outcome. CAMPAIGN_AVAILABLE claims the
		// tariff, each error retries the step that failed, dead-end outcomes navigate back, and
		// APP_NOT_ORIGINATED or a successful activation opens the app. Clicks during UNKNOWN,
		// CONTINUE, FETCHING_TARIFFS, ACTIVATING_TARIFF or GO_BACK_TO_PROFILE_SCREEN do nothing.
		if (shouldClaimOffer(state.outcome)) {
			sendActivateTariffEvent();
		} else if (shouldRetry(state.outcome)) {
			// Both retries are one step back: ACTIVATION_ENDED to ACTIVATING, or
			// FETCHING_TARIFFS_ENDED to FETCHING_TARIFFS.
			if (state.outcome == Outcome.CAMPAIGN_TARIFF_ACTIVATION_ERROR)
				sendActivateTariffEvent();
			else if (state.outcome == Outcome.TARIFF_FETCH_ERROR)
				fetchTariffsForApp();
		} else if (shouldGoBack(state.outcome)) {
			primDispatcher.post(new NavigationStoreActions.GoBack());
		} else if (shouldOpenApp(state.outcome)) {
			openExternalApp();
		}
	}
	
	/**
	 * Needs both a found campaign tariff and an app. ACTIVATING is set before the request, so an
	 * ACTIVATED or ERROR reply is a one-step move to ACTIVATION_ENDED, and FETCHED tariff states
	 * are ignored meanwhile.
	 */
	private void sendActivateTariffEvent() {
		if (state.tariff.isPresent()
				&& state.appOpt.isPresent()) {
			
			setStageAndOutcome(Stage.ACTIVATING, Outcome.ACTIVATING_TARIFF, true);
			primDispatcher.post(new ActivationStoreActions.Activate(state.appOpt.get(), state.tariff.get()));
		}
	}
	
	private void openExternalApp() {
		if (state.campaignOpt.isPresent())
			secDispatcher.post(new CentralActivity.OpenExternalApp(state.campaignOpt.get().getPackageName()));
	}
	
	private boolean shouldClaimOffer(Outcome outcome) {
		return outcome == Outcome.CAMPAIGN_AVAILABLE;
	}
	
	private boolean shouldOpenApp(Outcome outcome) {
		return (outcome == Outcome.APP_NOT_ORIGINATED)
				|| (outcome == Outcome.CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL);
	}
	private boolean shouldRetry(Outcome outcome) {
		return (outcome == Outcome.TARIFF_FETCH_ERROR)
				|| (outcome == Outcome.CAMPAIGN_TARIFF_ACTIVATION_ERROR);
	}
	
	private boolean shouldGoBack(Outcome outcome) {
		return (outcome == Outcome.APP_NOT_INSTALLED)
				|| (outcome == Outcome.CAMPAIGN_ALREADY_ACTIVATED)
				|| (outcome == Outcome.ALREADY_ACTIVE_TARIFF_FOR_APP)
				|| (outcome == Outcome.NO_CAMPAIGN_TARIFF_FOR_APP);
	}
	
	//
	// == AppStore =================================================================================
	//
	@SuppressWarnings("UnusedDeclaration")
	@Subscribe
	public void onPrimary(AppStore.State s) {
		if (state.appOpt.isPresent()) {
			// Before activation, only an ALREADY_ACTIVE_TARIFF_FOR_APP outcome is revisited: if
			// the app with the same hint id is no longer granted, the message is processed again
			// from INIT.
			if ((Stage.ACTIVATING != state.stage) && (Stage.ACTIVATION_ENDED != state.stage)) {
				if (state.outcome != Outcome.ALREADY_ACTIVE_TARIFF_FOR_APP)
					return;
				
				if (!state.appOpt.isPresent())
					return;
				
				if (!state.campaignOpt.isPresent())
					return;
				
				String hintId = state.appOpt.get().getHint().hintId;
				if (s.hintIAppMap.containsKey(hintId)) {
					App app = s.hintIAppMap.get(hintId);
					if (!app.isGranted(LibClock.now())) {
						// the app had an active tariff when the campaign message was processed but no longer has one,
						// so process the campaign message again with the updated app
						
						reset(state.campaignOpt.get(), Optional.of(app));
						processCampaignMessage();
					}
				}
			} else {
				// During or after activation, the stored app is swapped for the newer one with the
				// same hint id and the state is emitted; stage and outcome stay unchanged.
				String hintId = state.appOpt.get().getHint().hintId;
				if (s.hintIAppMap.containsKey(hintId)) {
					state.appOpt = Optional.of(s.hintIAppMap.get(hintId));
					emitState();
				}
			}
		}
	}
	
	//
	// == TariffStore ============================================================================
	//
	
	@Subscribe
	public void onPrimary(TariffStore.State s) {
		
		// Only the model keyed by this store's app matters; an empty map or one without that app
		// is ignored.
		if (!state.appOpt.isPresent())
			return;
		
		if (s.tariffs.isEmpty())
			return;
		
		if (!s.tariffs.containsKey(state.appOpt.get()))
			return;
		
		TariffStore.Model model = s.tariffs.get(state.appOpt.get());
		
		// FETCHED is skipped while ACTIVATING, so a reload cannot replace the tariff being
		// activated.
		if ((TariffStore.TariffState.FETCHED == model.state)
				&& (Stage.ACTIVATING != state.stage)
				&& model.tariffs.isPresent()) {
			state.tariff = findCampaignTariff(model);
			
			if (state.tariff.isPresent()) {
				state.tariffFetchError = Optional.absent();
				setStageAndOutcome(Stage.FETCHING_TARIFFS_ENDED, Outcome.CAMPAIGN_AVAILABLE, true);
			} else {
				state.tariffFetchError = Optional.absent();
				// Invalidation is posted only when this call actually moved to
				// NO_CAMPAIGN_TARIFF_FOR_APP, so repeated FETCHED states post it once.
				boolean validStateChange = setStageAndOutcome(Stage.FETCHING_TARIFFS_ENDED, Outcome.NO_CAMPAIGN_TARIFF_FOR_APP, true);
				if (validStateChange)
					invalidateCampaignIfPossible();
			}
			
		} else if (TariffStore.TariffState.ERROR == model.state) {
			Optional<Reason> tariffFetchError = model.reason;
			// An error is acted on only when its reason differs from the stored one. The LOADING
			// branch clears the stored reason, so the same reason after a new load counts again.
			if (!state.tariffFetchError.equals(tariffFetchError)) {
				state.tariffFetchError = tariffFetchError;
				
				setStageAndOutcome(Stage.FETCHING_TARIFFS_ENDED, Outcome.TARIFF_FETCH_ERROR, true);
			}
		} else if (TariffStore.TariffState.LOADING == model.state) {
			state.tariffFetchError = Optional.absent();
			setStageAndOutcome(Stage.FETCHING_TARIFFS, Outcome.FETCHING_TARIFFS, true);
		}
	}
	
	//
	// == ActivationStore ========================================================================
	//
	@Subscribe
	public void onPrimary(ActivationStore.State s) {
		if (!state.appOpt.isPresent())
			return;
		
		App app = state.appOpt.get();
		if (!s.activations.containsKey(app))
			return;
		
		// From FETCHING_TARIFFS_ENDED, ACTIVATION_ENDED is two stages away and refused. The
		// ACTIVATING stage set by sendActivateTariffEvent or by an ACTIVATING reply makes it one
		// step.
		ActivationStore.ActivationState activationState = s.activations.get(app).state;
		switch (activationState) {
			case ACTIVATING:
				state.activationError = Optional.absent();
				setStageAndOutcome(Stage.ACTIVATING, Outcome.ACTIVATING_TARIFF, true);
				break;
			case ACTIVATED:
				state.activationError = Optional.absent();
				boolean validStateChange = setStageAndOutcome(Stage.ACTIVATION_ENDED, Outcome.CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL, true);
				// The same guard as for tariffs posts the invalidation once per successful
				// activation.
				if (validStateChange)
					invalidateCampaignIfPossible();
				break;
			case ERROR:
				Optional<Reason> optional = s.activations.get(app).reason;
				// Repeated identical error reasons are ignored; only ACTIVATING or ACTIVATED
				// replies clear the stored reason.
				if (!state.activationError.equals(optional)) {
					state.activationError = optional;
					setStageAndOutcome(Stage.ACTIVATION_ENDED, Outcome.CAMPAIGN_TARIFF_ACTIVATION_ERROR, true);
				}
				
				break;
			default:
				break;
		}
	}
	
	//
	// == MessageStore ===========================================================================
	//
	
	@SuppressWarnings("UnusedDeclaration")
	@Subscribe
	public void onPrimary(MessageStore.State s) {
		
		// Used only while the campaign has no app. A fetched message with the same id that is a
		// CampaignMessage carrying an app restarts the store from INIT. A match without an app
		// stops the search, and a match of another type ends the method unchanged.
		if (MessageStore.MessageState.FETCHED != s.messageState) {
			return;
		}
		
		if (state.appOpt.isPresent()) {
			return;
		}
		
		if (!state.campaignOpt.isPresent())
			return;
		
		String messageIdOfOurCampaignMessage = state.campaignOpt.get().getId();
		
		if (0 == s.messages.size())
			return;
		
		List<MessageStore.MessageWrapper> messages = Lists.newArrayList(s.messages);
		for (MessageStore.MessageWrapper wrapper : messages) {
			//
			// find the message whose id matches that of our campaign message
			//
			if (messageIdOfOurCampaignMessage.equals(wrapper.message.getId())) {
				if (wrapper.message instanceof CampaignMessage) {
					CampaignMessage campaignMessage = (CampaignMessage) wrapper.message;
					
					if (campaignMessage.getApp().isPresent()) {
						// the campaign message now has an app, so process it again
					} else
						break;
					
					reset(campaignMessage, campaignMessage.getApp());
					processCampaignMessage();
				}
				
				return;
			}
		}
	}
	
	/**
	 * Returns to INIT with the given message and app, dropping tariff and errors, so the next
	 * processCampaignMessage move to INIT_ENDED is one step. appIcon is left as it was.
	 */
	private void reset(CampaignMessage campaignMessage, Optional<App> appOpt) {
		this.state.campaignOpt = Optional.of(campaignMessage);
		this.state.appOpt = appOpt;
		this.state.tariff = Optional.absent();
		
		this.state.stage = Stage.INIT;
		this.state.outcome = Outcome.UNKNOWN;
		
		this.state.activationError = Optional.absent();
		this.state.tariffFetchError = Optional.absent();
		
		emitState();
	}
	
	/**
	 * Returns the first CAMPAIGN-sourced tariff whose campaign id equals the message's, or absent
	 * when none matches or there is no campaign.
	 */
	private Optional<Tariff> findCampaignTariff(TariffStore.Model model) {
		List<Tariff> tariffs = Lists.newArrayList(model.tariffs.get());
		for (Tariff tariff : tariffs) {
			if (Tariff.SourceType.CAMPAIGN == tariff.getSourceType()) {
				
				if (state.campaignOpt.isPresent()
						&& state.campaignOpt.get().getCampaignId().equals(tariff.getCampaignId()))
					return Optional.of(tariff);
			}
		}
		return Optional.absent();
	}
	
	/**
	 * Called after NO_CAMPAIGN_TARIFF_FOR_APP or a successful activation, to tell the message
	 * store this message id is no longer valid.
	 */
	private void invalidateCampaignIfPossible() {
		if (state.campaignOpt.isPresent())
			primDispatcher.post(new MessageStoreActions.MessageInvalid(state.campaignOpt.get().getId()));
	}
	
	//
	// == Private ================================================================================
	//
	
	private boolean setStageAndOutcome(Stage stage, Outcome outcome, boolean emitIfChanged) {
		// The pair is applied only if the move is allowed and differs from the current pair, and
		// true is returned just then, for one-time follow-ups. For example,
		// FETCHING_TARIFFS_ENDED/CAMPAIGN_AVAILABLE to ACTIVATING/ACTIVATING_TARIFF passes, while
		// INIT_ENDED to FETCHING_TARIFFS_ENDED returns false.
		boolean changed = false;
		if (isValidStageChange(state.stage, stage, outcome)
				&& ((state.stage != stage) || (state.outcome != outcome))) {
			
			state.stage = stage;
			state.outcome = outcome;
			
			if (emitIfChanged)
				emitState();
			
			changed = true;
		}
		
		return changed;
	}
	
	private void emitState() {
		++state.revision;
		
		secDispatcher.post(state);
	}
	
	private boolean isValidStageChange(Stage currentStage, Stage newStage, Outcome newOutcome) {
		// Example: ACTIVATION_ENDED (5) to ACTIVATING (4) gives a difference of 1 and passes with
		// ACTIVATING_TARIFF, so backward steps are allowed as well as forward ones.
		int stageDifference = Math.abs(newStage.ordinal() - currentStage.ordinal());
		return (((stageDifference == 1) || (stageDifference == 0))
				&& Arrays.asList(newStage.outcomes).contains(newOutcome));
	}
}
