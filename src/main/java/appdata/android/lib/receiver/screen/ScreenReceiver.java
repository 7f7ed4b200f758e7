/*
 * Turns the system screen-on and screen-off broadcasts into ScreenChanged events on the library
 * bus, posting each one from its own new thread.
 */
package appdata.android.lib.receiver.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import appdata.android.lib.core.Ablib;

public class ScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action produces no event.
		if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
			postEventOnOtherThread(new ScreenEvents.ScreenChanged(true));
		} else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
			postEventOnOtherThread(new ScreenEvents.ScreenChanged(false));
		}
	}

	/**
	 * Each event gets a freshly started thread, so subscribers run off the receiver's thread and
	 * two quick events may be delivered in either order.
	 */
	private void postEventOnOtherThread(final ScreenEvents.ScreenChanged e) {
		Thread postingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Ablib.bus().post(e);
			}
		});
		postingThread.start();
	}
}
