/*
 * Launches the VPN permission activity while, after onboarding, the environment reports the
 * VPN-permission intervention error, and posts a retry once that activity has stopped.
 * previousUserPresent and previousVpnActivityStarted keep the last seen values to detect
 * transitions. starting blocks a second launch until the handler clears it one second later.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import appdata.android.api.Errors;

import biz.melvetia.aui.central.VpnPermissionActivity;

public class VpnPermissionActor implements Bindable<EnvironmentStore.State> {

    private boolean previousUserPresent, previousVpnActivityStarted;
    private final Context appContext;
    private final Dispatcher dispatcher;
    private boolean starting;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            starting = false;
            return true;
        }
    });

    public VpnPermissionActor(final Context appContext, final Dispatcher dispatcher) {
        this.appContext = appContext;
        this.dispatcher = dispatcher;
    }

    @Override public void bind(final EnvironmentStore.State s) {
        if (s.onboardingCompleted && s.error.isPresent()) {
            final Errors.Eid err = s.error.get().getErrorId();

            if (err == Errors.Eid.INTERVENTION_VPN_PERM) {
                // With the user absent the flags reset, so the next presence counts as a new
                // arrival and may launch again.
                if (!s.userPresence) {
                    starting = false;
                    previousUserPresent = false;
                }
                else
                if (vpnActivityJustGotStopped(s)) {
                    previousVpnActivityStarted = s.vpnPermActivityStarted;

                    dispatcher.post(new EnvironmentStoreActions.Retry(false));
                }
                else {
                    previousVpnActivityStarted = s.vpnPermActivityStarted;

                    // A launch needs the activity not running, the user just arrived, or
                    // transitioningCount 0, and then also no launch in the last second and
                    // transitioningCount at most 3.
                    if (!s.vpnPermActivityStarted || userJustGotPresent(s) || s.transitioningCount == 0) {
                        previousUserPresent = true;

                        if (!starting && s.transitioningCount <= 3) {
                            dispatcher.post(new EnvironmentStoreActions.VpnPermActivityStarted(true));

                            final Intent i = new Intent(appContext, VpnPermissionActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(i);

                            starting = true;

                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                }
            }
        }
    }

    private boolean userJustGotPresent(final EnvironmentStore.State s) {
        return s.userPresence && !previousUserPresent;
    }

    private boolean vpnActivityJustGotStopped(final EnvironmentStore.State s) {
        return !s.vpnPermActivityStarted && previousVpnActivityStarted;
    }

    @Override public void unbind() {}
}
