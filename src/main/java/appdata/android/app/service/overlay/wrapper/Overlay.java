/*
 * Coordinates three screens (a popup, an offline-mode screen and an overlay activity) together
 * with the overlay's own overall state. Each screen reports user responses to a listener
 * registered in the constructor. That listener moves the screens between states and, on a final
 * outcome, puts the overlay into CLOSED_FOR_A_REASON with a reason. Activity state reports arrive
 * through OverlayServiceMessenger and hide or bring back the popup so it never shows together with
 * the activity. Every changeStateTo enters the new state, tells the outer listener, and schedules
 * a check 600 ms later that re-enters SHOW if no screen became visible. setOverlayStateListener
 * must be called before the first state change.
 */
package appdata.android.app.service.overlay.wrapper;

import android.content.Context;
import android.os.Handler;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.LogUtil;
import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.state.OverlayActivityState;
import appdata.android.app.activity.overlay.state.OverlayActivityStateFactory;
import appdata.android.app.activity.overlay.state.OverlayActivityStateListener;
import appdata.android.app.activity.overlay.state.OverlayActivityStateWrapper;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponse;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseListener;
import appdata.android.app.screen.overlay.offlineapp.OfflineMode;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateFactory;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeStateListener;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponse;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseListener;
import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.handler.Borders;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.screen.overlay.popup.state.PopupStateFactory;
import appdata.android.app.screen.overlay.popup.state.PopupStateListener;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponse;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseListener;
import appdata.android.app.service.overlay.OverlayService;
import appdata.android.app.service.overlay.messaging.OverlayServiceMessenger;
import appdata.android.app.service.overlay.wrapper.state.OverlayState;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateFactory;
import appdata.android.app.service.overlay.wrapper.state.OverlayStateListener;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LogEventStoreActions;

import com.google.common.base.Optional;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class Overlay {

    /**
     * Delay before the enforeShowState check. Each changeStateTo restarts it, replacing any check
     * still pending.
     */
    private static final int ENFORE_IF_OVERLAY_SHOWN_AFTER_X_MS = 600;

    /**
     * Set from outside. callStateListener uses it without a null check, so any state change before
     * setOverlayStateListener throws NullPointerException.
     */
    private OverlayStateListener overlayStateListener;

    @Nullable
    private OverlayState state;

    private final Popup popup;
    private final PopupStateFactory popupStateFactory;
    private final OfflineMode offlineMode;
    private final OfflineModeStateFactory offlineModeStateFactory;
    private final OverlayServiceMessenger overlayServiceMessenger;
    private final OverlayActivityStateWrapper overlayActivity;
    private final OverlayActivityStateFactory overlayActivityStateFactory;
    private final OverlayStateFactory overlayStateFactory;
    private final Dispatcher dispatcher;
    private final LogEventFactory logEventFactory;
    /**
     * A Handler created without a Looper binds to the Looper of the constructing thread. Overlay
     * must therefore be built on a thread that has a Looper, and enforeShowState runs on that
     * thread.
     */
    private Handler resubmitStateChangeHandler = new Handler();
    // Re-enters the SHOW state if none of the overlay screens became visible in time
    Runnable enforeShowState = new Runnable() {

        @Override
        public void run() {

            // Re-enters only if the overlay is still SHOW and none of the three screens is SHOW.
            // For example, 600 ms after changeStateTo(SHOW), with the popup HIDE, the offline
            // screen HIDE and the activity TO_SHOW, the state is entered again and the listener is
            // notified again. run does not schedule itself again, so each changeStateTo gives at
            // most one retry.
            if(state != null) {
                if( state.observe().equals(OverlayState.Type.SHOW)
                        && !popup.observe().equals(PopupState.Type.SHOW)
                        && !offlineMode.observe().equals(OfflineModeState.Type.SHOW)
                        && !overlayActivity.observe().equals(OverlayActivityState.Type.SHOW) ){

                    state.onEnterState();
                    callStateListener();
                }
            }
        }
    };
    /**
     * Last orientation seen. It stays absent until setOrientation or a nonzero
     * possibleOrientationChange.
     */
    Optional<Integer> orientationOpt = Optional.absent();

    /**
     * Receives the states that OverlayServiceMessenger decodes from incoming messages.
     */
    private final OverlayActivityStateListener overlayActivityStateListener = new OverlayActivityStateListener() {

        @Override
        public void changedTo(OverlayActivityState.Type state) {

            LogUtil.logD(OverlayService.class, "OverlayAct-State: " + state);

            // The reported state is stored first so that the two checks below see it.
            overlayActivity.setState(overlayActivityStateFactory.getState(state));

            // Popup and activity must not show together: once the activity reports SHOW, a popup
            // that is still showing is hidden.
            if(isOverlayActivityinShowState() && isPopupInShowState())
                popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));

            // When the activity is leaving while the overlay is still SHOW, the popup comes back;
            // clicking it (CLICKED) asks for the activity again.
            if(isOverlayActivityinToHideState() && isOverlayInShowState())
                popup.changeStateTo(popupStateFactory.getState(PopupState.Type.SHOW));
        }
    };

    private final PopupStateListener popupStateListener = new PopupStateListener() {

        @Override
        public void changedTo(PopupState.Type state) {
            LogUtil.logD(Overlay.class, "Popup-State: " + state.toString());
        }
    };

    private final OfflineModeStateListener offlineModeStateListener = new OfflineModeStateListener() {

        @Override
        public void changedTo(OfflineModeState.Type state) {
            LogUtil.logD(Overlay.class, "OfflineMode-State: " + state.toString());
        }
    };

    /**
     * Exposed through getOverlayActivityUserResponseListener, so the activity side can report its
     * responses here.
     */
    private final OverlayActivityUserResponseListener overlayActivityUserResponseListener = new OverlayActivityUserResponseListener() {

        @Override
        public void report(OverlayActivityUserResponse response) {

            LogUtil.logD(Overlay.class, "OverlayAct-UserResponse: " + response.get());

            // Any response value not named in these cases is only logged.
            switch (response.get()) {

                case CLOSING_SYMBOL_CLICKED:

                    // The log event needs the foreground app's hint id, so it is posted only when
                    // such an app is known.
                    if(OverlayService.getForegroundAppForOverlay().isPresent()) {

                        dispatcher.post(
                                new LogEventStoreActions.Log(
                                        logEventFactory.makeOfferCloseO(
                                                AppData.now(),
                                                OverlayService.getForegroundAppForOverlay().get().getHint().hintId
                                        )
                                )
                        );
                    }

                    // Closing and back-press both send the activity to TO_HIDE and bring back the
                    // popup. The overall state is left unchanged.
                    overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_HIDE));
                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.SHOW));

                    break;

                case BACK_PRESSED:

                    overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_HIDE));
                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.SHOW));

                    break;

                case TARIFF_SUCCESSFUL_ACTIVATED:

                    // Final outcome: both screens are hidden and the overlay is closed, with the
                    // reason taken from the response.
                    overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_HIDE));
                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
                    changeStateTo(overlayStateFactory.getState(OverlayState.Type.CLOSED_FOR_A_REASON, Optional.of(OverlayState.ClosedReason.TARIFF_SUCCESSFUL_ACTIVATED)));

                    break;

                case APP_PUT_IN_OFFLINE_MODE:

                    overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_HIDE));
                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
                    // Closes with the same reason the offline screen's OK button uses.
                    changeStateTo(overlayStateFactory.getState(OverlayState.Type.CLOSED_FOR_A_REASON, Optional.of(OverlayState.ClosedReason.ADD_TO_OFFLINE_APPS)));

                    break;
            }
        }
    };

    /**
     * CLICKED swaps the popup for the activity. CLOSING_AREA_REACHED swaps the popup for the
     * offline-mode screen.
     */
    private final PopupUserResponseListener popupUserResponseListener = new PopupUserResponseListener() {

        @Override
        public void report(PopupUserResponse response) {

            LogUtil.logD(Overlay.class, "Popup-UserResponse: " + response.get());

            switch (response.get()) {

                case CLICKED:

                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
                    overlayActivity.changeStateTo(overlayActivityStateFactory.getState(OverlayActivityState.Type.TO_SHOW));

                    break;

                case CLOSING_AREA_REACHED:

                    popup.changeStateTo(popupStateFactory.getState(PopupState.Type.HIDE));
                    // The overall state is not changed here; the offline screen's OK or cancel
                    // later picks the closing reason.
                    offlineMode.changeStateTo(offlineModeStateFactory.getState(OfflineModeState.Type.SHOW));
                    break;
            }
        }
    };


    private final OfflineModeUserResponseListener offlineModeUserResponseListener = new OfflineModeUserResponseListener() {
        @Override
        public void report(OfflineModeUserResponse response) {

            LogUtil.logD(Overlay.class, "OfflineMode-UserResponse: " + response.get());

            switch (response.get()) {

                // OK and cancel both hide the offline screen and close the overlay. They differ
                // only in the reason passed.
                case OK_BUTTON_CLICKED:
                    offlineMode.changeStateTo(offlineModeStateFactory.getState(OfflineModeState.Type.HIDE));
                    changeStateTo(overlayStateFactory.getState(OverlayState.Type.CLOSED_FOR_A_REASON, Optional.of(OverlayState.ClosedReason.ADD_TO_OFFLINE_APPS)));

                    break;
                case CANCEL_BUTTON_CLICKED:
                    offlineMode.changeStateTo(offlineModeStateFactory.getState(OfflineModeState.Type.HIDE));
                    changeStateTo(overlayStateFactory.getState(OverlayState.Type.CLOSED_FOR_A_REASON, Optional.of(OverlayState.ClosedReason.DONT_ADD_TO_OFFLINE_APPS)));
                    break;

            }
        }
    };


    /**
     * The activity and overlay state factories are built here with this, not injected, so they get
     * this Overlay before its constructor has finished. Listeners are registered last, once every
     * field is assigned.
     */
    @Inject
    public Overlay(Popup popup,
                   PopupStateFactory popupStateFactory,
                   OfflineMode offlineMode,
                   OfflineModeStateFactory offlineModeStateFactory,
                   OverlayServiceMessenger overlayServiceMessenger,
                   final OverlayActivityStateWrapper overlayActivityStateWrapper,
                   UiBus bus,
                   Context context,
                   Dispatcher dispatcher,
                   LogEventFactory logEventFactory) {


        this.popup = popup;
        this.popupStateFactory = popupStateFactory;
        this.offlineMode = offlineMode;
        this.offlineModeStateFactory = offlineModeStateFactory;
        this.overlayServiceMessenger = overlayServiceMessenger;
        this.overlayActivity = overlayActivityStateWrapper;
        this.overlayActivityStateFactory = new OverlayActivityStateFactory(bus, this, context);
        this.overlayStateFactory = new OverlayStateFactory(bus, this, context);
        this.dispatcher = dispatcher;
        this.logEventFactory = logEventFactory;

        // The messenger's earlier listener, if any, is replaced by this Overlay's.
        setInternalListeners();
    }

    /**
     * Before any state is set, observe() yields HIDE, so this returns false.
     */
    private boolean isOverlayInShowState() {
        return observe().equals(OverlayState.Type.SHOW);
    }

    private boolean isOverlayActivityinShowState() {
        return overlayActivity.observe().equals(OverlayActivityState.Type.SHOW);
    }

    private boolean isOverlayActivityinToHideState() {
        return overlayActivity.observe().equals(OverlayActivityState.Type.TO_HIDE);
    }

    private boolean isPopupInShowState() {
        return popup.observe().equals(PopupState.Type.SHOW);
    }

    private void setInternalListeners() {

        popup.setPopupStateListener(popupStateListener);
        popup.setUserResponseListener(popupUserResponseListener);

        offlineMode.setOfflineModeStateListener(offlineModeStateListener);
        offlineMode.setUserResponseListener(offlineModeUserResponseListener);

        overlayServiceMessenger.setOverlayActivityStateListener(overlayActivityStateListener);
    }

    public OverlayActivityUserResponseListener getOverlayActivityUserResponseListener() {
        return overlayActivityUserResponseListener;
    }

    /**
     * Falls back to HIDE while no state has been set.
     */
    public OverlayState.Type observe() {

        return state != null ? state.observe() : OverlayState.Type.HIDE;
    }

    /**
     * Order matters. The field is assigned before onEnterState, so any observe() during entry
     * already reports the new type. After that the listener is told and the check is rescheduled.
     */
    public void changeStateTo(OverlayState newState) {

        // newState must not be null, since observe() is called on it before anything else.
        LogUtil.logD(Overlay.class, "Overlay input: " + newState.observe());

        state = newState;
        state.onEnterState();

        callStateListener();

        enforeShowStateIfNoResponse(ENFORE_IF_OVERLAY_SHOWN_AFTER_X_MS);
    }

    /**
     * Removing first keeps at most one check pending, so rapid changes push it back. For example,
     * changes at 0 ms and 400 ms give a single check at 1000 ms.
     */
    private void enforeShowStateIfNoResponse(int delayInMs) {
        resubmitStateChangeHandler.removeCallbacks(enforeShowState);
        resubmitStateChangeHandler.postDelayed(enforeShowState, delayInMs);
    }

    /**
     * Only the null state is guarded here; a missing outer listener throws.
     */
    private void callStateListener() {
        if(state != null)
            overlayStateListener.changedTo(state.observe());
    }

    public void setOverlayStateListener(OverlayStateListener overlayStateListener) {
        this.overlayStateListener = overlayStateListener;
    }

    public OfflineMode getOfflineMode() {
        return offlineMode;
    }

    public OfflineModeStateFactory getOfflineModeStateFactory() {
        return offlineModeStateFactory;
    }

    public Popup getPopup() {
        return popup;
    }

    public PopupStateFactory getPopupStateFactory() {
        return popupStateFactory;
    }

    public OverlayActivityStateWrapper getOverlayActivity() {
        return overlayActivity;
    }

    public OverlayActivityStateFactory getOverlayActivityStateFactory() {
        return overlayActivityStateFactory;
    }

    /**
     * Stores the value without touching the popup, so a later possibleOrientationChange with the
     * same value does nothing.
     */
    public void setOrientation(int orientation) {
        orientationOpt = Optional.of(orientation);
    }

    /**
     * Acts only on a new nonzero value. For example, with 1 stored, a call with 2 stores 2 and
     * updates the popup, and a second call with 2 does nothing.
     */
    public void possibleOrientationChange(final int orientation) {

        // 0 means no orientation is known
        if(orientation == 0)
            return;

        if(orientationOpt.isPresent()) {

            if(orientationOpt.get() != orientation) {

                orientationOpt = Optional.of(orientation);
                updatePopupOrientation(orientation);
            }

        } else {

            orientationOpt = Optional.of(orientation);
            updatePopupOrientation(orientation);
        }
    }

    /**
     * Applies only while the popup shows, and values matching neither orientation constant are
     * ignored. The caller has already stored the value, so a later call with the same value will
     * not try again.
     */
    private void updatePopupOrientation(int orientation) {

        if(popup.observe().equals(PopupState.Type.SHOW)) {

            if(orientation == Borders.ORIENTATION.LANDSCAPE.getOrientation()) {

                popup.changeOrientation(Borders.ORIENTATION.LANDSCAPE);

            } else if(orientation == Borders.ORIENTATION.PORTRAIT.getOrientation()) {

                popup.changeOrientation(Borders.ORIENTATION.PORTRAIT);
            }
        }
    }

    /**
     * Cancels any pending check; the registered listeners are left in place.
     */
    public void destroy() {
        resubmitStateChangeHandler.removeCallbacks(enforeShowState);
    }
}
