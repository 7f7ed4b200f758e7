/*
 * Task service that, when the ENABLED setting is "1", shows a high-priority vibrating notification
 * each time a present Reason is stored under lastStateSwitchReason in the common store. The
 * listener is built in the constructor, attached in onCreateThread and detached in
 * onDestroyThread; task messages are ignored.
 */
package appdata.android.lib.service.debug;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import appdata.android.api.Reason;
import appdata.android.lib.R;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.store.StoreEvents;
import appdata.android.lib.thread.TaskService;

import com.google.common.base.Optional;

public class DebugService extends TaskService {
	/**
	 * The default is "0", so notifications stay off unless the configuration sets exactly "1".
	 */
	public static final Setting.String ENABLED = new Setting.String("0");

	private final StoreEvents.Put<Object, Object> displayStateSwitchReason;
	private NotificationManager notificationManager;

	public DebugService() {
		Lg = Ablib.journal().lgChannel("service.debug");

		displayStateSwitchReason = new StoreEvents.Put<Object, Object>() {
			@Override
			public void onPut(Object key, Object value) {
				// The stored value is cast to Optional<Reason>; a value of any other type fails
				// here with ClassCastException.
				Optional<Reason> reason = (Optional<Reason>) value;
				if (reason.isPresent()) {
					DebugService.this.displayNotification(reason.get().toString());
				}
			}
		};
	}

	@Override
	protected void onCreateThread() throws AblibException {
		if (Ablib.config().get(ENABLED).equals("1")) {
			// notificationManager is set only on this path, and the listener that uses it is
			// attached only here.
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Ablib.store().common().monitor().addEntryPutListener("lastStateSwitchReason", displayStateSwitchReason);
		}
	}

	@Override
	protected void onDestroyThread() throws AblibException {
		// Removal runs even when the setting was off and the listener was never added.
		Ablib.store().common().monitor().removeEntryPutListener("lastStateSwitchReason", displayStateSwitchReason);
	}

	private void displayNotification(String text) {
		// The vibration pattern means no delay, then 100 ms on, 300 ms off and 400 ms on.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle("AppData Debug").setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setPriority(NotificationCompat.PRIORITY_MAX)
				.setVibrate(new long[] { 0, 100, 300, 400 });
		// With the fixed id 1, each new reason replaces the previous notification instead of
		// adding another.
		notificationManager.notify(1, builder.build());
	}

	@Override
	protected void onTaskExecute(Message msg) throws AblibException {
	}
}
