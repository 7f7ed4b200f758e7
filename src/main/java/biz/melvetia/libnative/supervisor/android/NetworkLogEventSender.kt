/*
 * Logs a network event each time the observed network status changes, stamping it with the library
 * clock and reducing the network type to a carrier. The subscription is made in the constructor,
 * so creating an instance starts logging.
 */
package biz.melvetia.libnative.supervisor.android

import appdata.android.api.AppData
import appdata.android.api.model.logevent.LogEventFactory
import appdata.android.api.model.logevent.Payload
import appdata.android.lib.time.LibClock

import biz.melvetia.libnative.supervisor.NetworkStatus
import biz.melvetia.libnative.supervisor.NetworkType

import rx.Observable

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class NetworkLogEventSender(private val network: Observable<NetworkStatus> = Injekt.get(),
                            private val factory: LogEventFactory = Injekt.get()) {
    init {
        // Consecutive equal statuses are dropped, so a repeated emission logs nothing.
        network.distinctUntilChanged().subscribe { n ->
            val time = LibClock.now()
            AppData.logEvent(factory.makeNetwork(time, n.mapCarrier()))
        }
    }

    private fun NetworkStatus.mapCarrier(): Payload.Carrier {
        return when(this.type) {
            // Roaming and home mobile both report as MOBILE, and any type not listed here falls to
            // NONE.
            NetworkType.MOBILE_ROAMING, NetworkType.MOBILE_HOME -> {
                Payload.Carrier.MOBILE
            }
            NetworkType.WIFI -> {
                Payload.Carrier.WIFI
            }
            else -> {
                Payload.Carrier.NONE
            }
        }
    }

}
