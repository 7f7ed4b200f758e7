/*
 * Receives a broadcast carrying a "referrer" string extra, URL-decodes it as UTF-8 and saves it in
 * the application's SharedPreferences under the key "referrer", replacing any earlier value. An
 * intent without that extra is ignored, so nothing is logged or written.
 */
package appdata.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import appdata.android.app.application.AppDataApplication;

import biz.melvetia.aui.Dispatcher;

import java.net.URLDecoder;

/**
 * ReferrerReceiver to receive a referrer
 */
public class ReferrerReceiver extends BroadcastReceiver {

	/**
	 * Public so other code can read the stored referrer back with the same key.
	 */
	public static final String PREFERENCE_REFERRER = "referrer";

	public void onReceive(Context context, Intent intent) {
		final String referrerStr = intent.getStringExtra("referrer");
		if (referrerStr != null) {
			String referrer = referrerStr;
			// If decoding fails the exception is swallowed and the raw referrer value is stored.
			try {
				// For example "a%3Db%26c" decodes to "a=b&c", and a "+" becomes a space.
				referrer = URLDecoder.decode(referrerStr, "UTF-8");
			} catch (Exception e) {
			}
			Log.i("app", "app.referrer.received: " + referrer);
			SharedPreferences sharedPreferences = getSharedPreferences(context);
			// commit() writes synchronously on the receiver's thread before onReceive returns, and
			// its boolean result is not checked.
			sharedPreferences.edit().putString(PREFERENCE_REFERRER, referrer).commit();
		}
	}

	/**
	 * Uses the preferences instance supplied by the application component, not one opened by name
	 * here.
	 */
	private SharedPreferences getSharedPreferences(Context context) {
		return ((AppDataApplication) context.getApplicationContext()).getComponent().sharedPreferences();
	}

	private Dispatcher getDispatcher(final Context context) {
		return ((AppDataApplication) context.getApplicationContext()).getComponent().dispatcher();
	}
}
