/*
 * Startup setup for the AppData API. It registers fonts with Typekit, builds an AppDataConfig
 * whose storage, hosts and roaming depend on the build type, and initializes AppData with the
 * caller's listener. It then sets one flag in the Ablib config. An AblibException from
 * initialization passes to the caller.
 */
package appdata.android.app;

import android.content.Context;
import android.graphics.Typeface;

import appdata.android.api.AppData;
import appdata.android.api.PropertyListener;
import appdata.android.app.application.BuildTypeHelper;
import appdata.android.app.application.StoragePathHelper;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.AblibInit;
import appdata.android.parent.R;

import biz.melvetia.api.AppDataConfig;
import biz.melvetia.api.NetworkOperator;

import com.tsengvn.typekit.Typekit;

public class AppDataInit {

	public static void initialize(Context appContext, PropertyListener appDataListener) throws AblibException {
		// Registers the platform default typeface for each of the four styles, plus one custom
		// font read from the app's assets.
		Typekit.getInstance().addNormal(Typeface.defaultFromStyle(Typeface.NORMAL))
				.addBold(Typeface.defaultFromStyle(Typeface.BOLD))
				.addItalic(Typeface.defaultFromStyle(Typeface.ITALIC))
				.addBoldItalic(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC))
				.addCustom1(Typekit.createFromAsset(appContext, "fonts/cookie-regular.ttf"));


		AppDataConfig.Builder config = AppDataConfig.Builder
				.addHomeNetwork(new NetworkOperator("240", "08"))
				.setVpnSessionName(appContext.getString(R.string.app));

		// Release and Play release builds use internal storage. A demo release overrides the
		// hosts, uses external storage and overrides roaming. Every other build type uses external
		// storage.
		if (BuildTypeHelper.isBuildType(BuildTypeHelper.Type.RELEASE, BuildTypeHelper.Type.PLAYRELEASE)) {
			config.setStoragePath(StoragePathHelper.getStoragePath(appContext, StoragePathHelper.Storage.INTERNAL));
		} else if (BuildTypeHelper.isBuildType(BuildTypeHelper.Type.DEMORELEASE)) {
			config.setOverrideHosts("demo-europe-he.sample-vendor.example", "demo-europe.sample-vendor.example", "https://demo-europe-th.sample-vendor.example:443");
			config.setStoragePath(StoragePathHelper.getStoragePath(appContext, StoragePathHelper.Storage.EXTERNAL));
			config.setOverrideRoaming();
		} else {
			config.setStoragePath(StoragePathHelper.getStoragePath(appContext, StoragePathHelper.Storage.EXTERNAL));
		}

		AppDataConfig c = config.build();

		AppData.initialize(appContext, c, appDataListener);
		// Put into the config only after AppData.initialize returns, so the value is absent while
		// initialization runs.
		Ablib.config().put(AblibInit.SKIP_NETWORK_CHECK, "1");
	}
}
