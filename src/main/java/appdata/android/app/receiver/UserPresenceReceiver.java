/*
 * Converts screen and unlock broadcasts into UserPresence actions on the application's Dispatcher.
 * Screen-off posts absent, an unlock posts present, and screen-on posts present only if no
 * keyguard is locked. Actions other than these three post nothing.
 */
package appdata.android.app.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import appdata.android.app.application.AppDataApplication;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStoreActions;

public class UserPresenceReceiver extends BroadcastReceiver {
	public UserPresenceReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			getDispatcher(context).post(new EnvironmentStoreActions.UserPresence(false));
		} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
			getDispatcher(context).post(new EnvironmentStoreActions.UserPresence(true));
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
			// With a locked keyguard nothing is posted here; presence true follows later from
			// USER_PRESENT once the user unlocks.
			final KeyguardManager key = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			if (!key.isKeyguardLocked()) {
				getDispatcher(context).post(new EnvironmentStoreActions.UserPresence(true));
			}
		}
	}
	/**
	 * Casts the application context to AppDataApplication to reach the shared Dispatcher.
	 */
	private Dispatcher getDispatcher(final Context context) {
		return ((AppDataApplication) context.getApplicationContext()).getComponent().dispatcher();
	}
}
