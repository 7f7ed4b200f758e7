/*
 * Logs an info line tagged "app" each time a broadcast arrives, and does nothing else.
 */
package appdata.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppBootReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		Log.i("app", "app.boot.received");
	}
}
