/*
 * Starts shake detection when the screen turns on and stops it for every other broadcast this
 * receiver gets.
 */
package appdata.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import biz.melvetia.aui.DeviceShakeActor;

public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Each receiver instance builds its own actor, so start and stop reach the same actor only
     * when both broadcasts arrive at this same instance.
     */
    private final DeviceShakeActor actor;

    {
        actor = new DeviceShakeActor();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Shakes are listened for while the screen is on.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) actor.start(context); else actor.stop();
    }

}
