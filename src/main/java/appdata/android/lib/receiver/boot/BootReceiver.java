/*
 * Broadcast receiver that accepts any delivered intent and takes no action on it.
 */
package appdata.android.lib.receiver.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
