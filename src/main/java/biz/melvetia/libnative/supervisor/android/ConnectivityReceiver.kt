/*
 * On each broadcast that arrives with a non-null Context, fetches the network and tethering
 * observables from Injekt and asks both to rescan. The broadcast's extras, which may be null, go
 * to the tethering observable.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import biz.melvetia.libnative.supervisor.NetworkObservable
import biz.melvetia.libnative.supervisor.TetheringObservable
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(c: Context?, intent: Intent?) {
        c?.let {
            val no = Injekt.get<NetworkObservable>()
            val to = Injekt.get<TetheringObservable>()
            no.rescan()
            to.rescan(intent?.extras)
        }
    }
}
