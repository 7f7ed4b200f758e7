/*
 * Rescans the network and tethering observables whenever the phone's service state changes. The
 * telephony listener is registered in the constructor, so the instance starts working once
 * created. The context and observables come from Injekt unless they are passed in.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager

import biz.melvetia.libnative.supervisor.NetworkObservable
import biz.melvetia.libnative.supervisor.TetheringObservable

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class TelephonyReceiver(
        private val appCtx: Context = Injekt.get(),
        private val networkObservable: NetworkObservable = Injekt.get(),
        private val tetheringObservable: TetheringObservable = Injekt.get()
) {

    init {
        val tm = appCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val listen = object : PhoneStateListener() {
            override fun onServiceStateChanged(s: ServiceState) {
                networkObservable.rescan()
                tetheringObservable.rescan(null)
            }
        }
        tm.listen(listen, PhoneStateListener.LISTEN_SERVICE_STATE)
    }
}
