/*
 * Starts the overlay service when the app is active and the user is present, and stops it as soon
 * as either is false. startTriggered makes this react only to changes, so repeated calls with the
 * same inputs do nothing. init registers the presence receiver for unlock and screen on/off
 * broadcasts.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import appdata.android.app.UiBus;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.receiver.UserPresenceReceiver;
import appdata.android.app.service.overlay.OverlayService;

public class UserPresenceActor {

    private boolean startTriggered = false;
    private final Context context;
    private final UiBus bus;

    public UserPresenceActor(Context context, UiBus bus) {
        this.context = context;
        this.bus = bus;
    }

    public void init() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        this.context.registerReceiver(new UserPresenceReceiver(), intentFilter);
    }

    public void actOn(final boolean active, final boolean userPresence) {
        if (active && userPresence) {
            if (!startTriggered) {
                startTriggered = true;
                startOverlayService();
            }
        } else {
            if (startTriggered) {
                startTriggered = false;
                stopOverlayService();
            }
        }
    }

    private void startOverlayService() {
        // SERVICE_RUNNING is checked as well, so a service already running is not started again.
        if (!OverlayService.SERVICE_RUNNING) {
            final Intent intent = new Intent(context, OverlayService.class);
            context.startService(intent);
        }
    }

    private void stopOverlayService() {
        if (OverlayService.SERVICE_RUNNING) {
            // The overlay activity is told to destroy itself before the service is stopped.
            forceUnbindFromOverlayService();
            context.stopService(new Intent(context, OverlayService.class));
        }
    }

    private void forceUnbindFromOverlayService() {
        bus.post(new OverlayActivity.ForceDestroy());
    }
}
