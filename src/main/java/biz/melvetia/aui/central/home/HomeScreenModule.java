/*
 * Supplies home-screen views and helpers to the injection graph. The on/off button is looked up
 * inside the active-plans HomeAppsView. The loading dialog chain starts from one inflated
 * progress-wheel layout: the description text and the wheel are found in it, the wheel feeds a
 * state factory, and the same layout becomes the dialog's content. Scoped bindings give one
 * instance per component, which keeps all of these pointing at the single inflated layout.
 */
package biz.melvetia.aui.central.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.app.widget.progresswheel.states.ProgressWheelStateFactory;
import appdata.android.parent.R;

import biz.melvetia.aui.central.home.applist.HomeAppsView;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class HomeScreenModule {
	public static final String NAMED_TAG_OFFLINE_APPS = "offlineApps";
	public static final String NAMED_TAG_ACTIVE_PLANS = "activePlans";
	public static final String NAMED_TAG_INACTIVE_PLANS = "inactivePlans";

	@HomeScreenScope
	@Provides
	public Button provideFunctionalityOnOffButton(Context context, @Named(NAMED_TAG_ACTIVE_PLANS) HomeAppsView activePlans) {
		// The active-plans view must already contain R.id.ad_one_btn; if it does not, findViewById
		// returns null and the generated factory rejects it.
		Button button = (Button) activePlans.findViewById(R.id.ad_one_btn);
		return button;
	}

	/*
	Loading Dialog Dependencies
	 */

	@HomeScreenScope
	@Provides
	public ViewGroup provideProgressWheelLayout(LayoutInflater inflater) {
		// Inflating with a null parent leaves the layout detached and ignores the root's layout
		// params until the dialog sets it as content.
		ViewGroup progressWheelLayout = (ViewGroup) inflater.inflate(R.layout.abapp_wid_progress_wheel, null);
		return progressWheelLayout;
	}

	@HomeScreenScope
	@Provides
	public TextView provideProgressWheelDescription(ViewGroup progressWheelLayout) {
		// Because the layout is scoped, changing this text changes what the loading dialog shows.
		return (TextView) progressWheelLayout.findViewById(R.id.progress_description);
	}

	@HomeScreenScope
	@Provides
	public ProgressWheel provideProgressWheel(ViewGroup activationProgressWheelLayout) {
		ProgressWheel progressWheel = (ProgressWheel) activationProgressWheelLayout.findViewById(R.id.progress_wheel);
		return progressWheel;
	}

	@HomeScreenScope
	@Provides
	public ProgressWheelStateFactory provideProgressWheelStateFactory(ProgressWheel progressWheel) {
		return new ProgressWheelStateFactory(progressWheel);
	}


	@HomeScreenScope
	@Provides
	public Dialog provideChangeAppDataFunctionalityLoadingDialog(Activity activity, ViewGroup progressWheelLayout) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the progress-wheel layout visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Back presses and outside touches will not dismiss the dialog, so the code that shows it
		// must also dismiss it.
		dialog.setCancelable(false);
		dialog.setContentView(progressWheelLayout);
		return dialog;
	}

	/*
	Generic Handler Dependency
	 */

	@Provides
	public Handler provideHandler() {
		// Unscoped, so every request gets a new Handler, tied to the Looper of the thread that
		// creates it.
		return new Handler();
	}

}
