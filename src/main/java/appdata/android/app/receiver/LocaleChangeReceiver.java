/*
 * Reacts to a locale-change broadcast by reading the current locale from the context's resource
 * configuration and announcing the change through the application's shared Dispatcher. Two actions
 * go out in order, one carrying the new locale for the environment store and one with no payload
 * for the table-of-contents store.
 */
package appdata.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import appdata.android.app.LogUtil;
import appdata.android.app.application.AppDataApplication;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.TocDataStoreActions;

import java.util.Locale;

public class LocaleChangeReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		// Reads the configuration after the change has been applied, so this is the new locale.
		final Locale locale = context.getResources().getConfiguration().locale;
		LogUtil.logD(getClass(), "Locale changed to: " + locale.toString());
		final EnvironmentStoreActions.LanguageChanged e = new EnvironmentStoreActions.LanguageChanged(locale);
		getDispatcher(context).post(e);
		getDispatcher(context).post(new TocDataStoreActions.LanguageChanged());
	}

	/**
	 * Assumes the application context is an AppDataApplication; any other Application class makes
	 * this cast throw ClassCastException.
	 */
	private Dispatcher getDispatcher(final Context context) {
		return ((AppDataApplication) context.getApplicationContext()).getComponent().dispatcher();
	}
}
