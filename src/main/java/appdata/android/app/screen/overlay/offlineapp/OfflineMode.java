package appdata.android.app.screen.overlay.offlineapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.api.model.App;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;
import appdata.android.app.dagger.Injectable;
import appdata.android.app.screen.overlay.offlineapp.dagger.OfflineModeComponent;
import appdata.android.app.screen.overlay.offlineapp.dagger.OfflineModeModule;
import appdata.android.app.screen.overlay.offlineapp.handler.OfflineModeHandler;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateListener;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseListener;
import appdata.android.app.service.overlay.OverlayService;

import com.google.common.base.Optional;

import javax.inject.Inject;

/**
 * OfflineMode displays an offline message on top of the foreground app
 */
public class OfflineMode implements Injectable{

	private final Context context;

	private OfflineModeComponent offlineModeComponent;
	/**
	 * Filled through offlineModeComponent in inject(), not by whoever constructs this object.
	 */
	@Inject ViewGroup offlineModeLayout;
	@Inject WindowManager.LayoutParams offlineModeLayoutParams;
	@Inject OfflineModeState state;
	@Inject OfflineModeHandler offlineModeHandler;

	/**
	 * Stays absent until showOfflineMode finds a foreground app. After that it keeps the last app
	 * found, even when none is present on a later show.
	 */
	private Optional<App> appForOverlay = Optional.absent();

	private OfflineModeStateListener stateListener;

	/**
	 * Order matters: the component must exist before inject(), and init() needs the injected
	 * handler.
	 */
	@Inject public OfflineMode(Context context) {
		this.context = context;
		initializeInjector();
		inject();
		init();
	}

	@Override
	public void initializeInjector() {
		// The module is given this instance before any of its fields are injected.
		offlineModeComponent = DaggerProvider.createComponent(
				OfflineModeComponent.class, new OfflineModeModule(this), getApplicationComponent());
	}

	@Override
	public void inject() {
		offlineModeComponent.injectOfflineMode(this);
	}

	private ApplicationComponent getApplicationComponent() {
		return ((AppDataApplication)context.getApplicationContext()).getComponent();
	}

	private void init(){
		offlineModeHandler.prepare();
	}

	/**
	 * setUserResponseListener is used to define the listener that will take over when the user
	 * has interacted with the offline message
	 */
	public void setUserResponseListener(OfflineModeUserResponseListener userResponseListener){
		offlineModeHandler.setUserResponseListener(userResponseListener);
	}

	/**
	 * Define listener that is notified when the state changes.
	 */
	public void setOfflineModeStateListener(OfflineModeStateListener stateListener){
		this.stateListener = stateListener;
	}

	/**
	 * Observe to the current state handled by the OfflineMode.
	 * @return the current state.
	 */
	public OfflineModeState.Type observe(){
		return state.observe();
	}

	/**
	 * handle changing states of the state machine.
	 */
	public void changeStateTo(OfflineModeState newState){
		// Only a change of type counts. A new state with the same type as the current one is
		// dropped without onEnterState or a listener call.
		if(!newState.observe().equals(state.observe())){
			state = newState;
			state.onEnterState();
			callStateListener();
		}
	}
	/**
	 * Call the stateListener to handle some actions that should happen depending on the state the
	 * OfflineMode state machine changes.
	 */
	private void callStateListener(){
		// A listener must be set before the first real state change, or this throws
		// NullPointerException.
		stateListener.changedTo(state.observe());
	}

	/**
	 * Show offline message on top of the app.
	 */
	public void showOfflineMode(){
		if(OverlayService.getForegroundAppForOverlay().isPresent()){
			appForOverlay = Optional.of(OverlayService.getForegroundAppForOverlay().get());
		}
		// Text and click handling are set up before the layout becomes visible. Hiding undoes them
		// in the reverse order.
		offlineModeHandler.adaptTextForApp(appForOverlay);
		offlineModeHandler.setClickListener();
		offlineModeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide offline message.
	 */
	public void hideOfflineMode(){
		offlineModeLayout.setVisibility(View.GONE);
		offlineModeHandler.unsetClickListener();
	}

}
