/*
 * Builds its own injection component from the application component, then asks the system for VPN
 * permission and posts the answer to the dispatcher as a store action plus a grant or decline log
 * event. Lifecycle callbacks post Started and Visible flags: true in onCreate and onStart, false
 * in onStop and onDestroy. The activity subscribes to EnvironmentStore.State between onCreate and
 * onDestroy and closes itself once userPresence turns false.
 */
package biz.melvetia.aui.central;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.DaggerProvider;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.LogEventStoreActions;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Pops the system VPN permission dialog and reports the user's answer, which arrives through
 * the onActivityResult() callback.
 */
public class VpnPermissionActivity extends AppCompatActivity {

    @Inject Dispatcher dispatcher;
    @Inject LogEventFactory logEventFactory;

    private VpnPermissionComponent component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist and inject before the dispatcher is used below, since the
        // injected fields stay null until then.
        component = DaggerProvider.createComponent(VpnPermissionComponent.class, getApplicationComponent());
        component.injectActivity(this);
        dispatcher.post(new EnvironmentStoreActions.VpnPermActivityStarted(true));
        // Registration lets on(State) receive store states; it is undone in onDestroy.
        dispatcher.register(this);
        askForVpn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatcher.post(new EnvironmentStoreActions.VpnPermActivityVisible(true));
    }

    @Override
    protected void onStop() {
        dispatcher.post(new EnvironmentStoreActions.VpnPermActivityVisible(false));
        // Zero resource ids turn off the transition animation for this activity.
        overridePendingTransition(0, 0);
        super.onStop();
    }

    @Subscribe
    public void on(EnvironmentStore.State state) {
        if (!state.userPresence) finish();
    }

    @Override
    protected void onDestroy() {
        dispatcher.unregister(this);
        dispatcher.post(new EnvironmentStoreActions.VpnPermActivityStarted(false));
        super.onDestroy();
    }

    /**
     * Shows the permission dialog; finishes at once when the permission is already granted or
     * the dialog can't be shown.
     */
    public void askForVpn() {
        try {
            // VpnService.prepare returns null when this app is already prepared, and an Intent for
            // the system consent dialog otherwise.
            Intent intent = VpnService.prepare(this);
            if (intent == null) {
                finish();
            } else {
                // The request code is not checked in onActivityResult.
                startActivityForResult(intent, 0);
            }
        } catch (RuntimeException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, including a back press out of the dialog, is reported as
        // a decline.
        if (resultCode == RESULT_OK) {
            dispatcher.post(new EnvironmentStoreActions.VpnPermActivityGrantedByUser(true));
            dispatcher.post(new LogEventStoreActions.Log(logEventFactory.makeVpnGrant(AppData.now())));
        } else {
            dispatcher.post(new EnvironmentStoreActions.VpnPermActivityGrantedByUser(false));
            dispatcher.post(new LogEventStoreActions.Log(logEventFactory.makeVpnDecline(AppData.now())));
        }

        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    private ApplicationComponent getApplicationComponent() {
        // Throws ClassCastException if the application object is not an AppDataApplication.
        return ((AppDataApplication) getApplication()).getComponent();
    }
}
