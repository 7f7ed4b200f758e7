/*
 * Turns NetworkDetector readings into NetworkStatus values held in a BehaviorSubject. The subject
 * is seeded by a scan at construction and refreshed on each rescan call, so new subscribers get
 * the latest status at once.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.api.NetworkOperator
import biz.melvetia.libnative.supervisor.NetworkType.MOBILE_HOME
import biz.melvetia.libnative.supervisor.NetworkType.MOBILE_ROAMING
import biz.melvetia.libnative.supervisor.NetworkType.OFFLINE
import biz.melvetia.libnative.supervisor.NetworkType.WIFI
import rx.subjects.BehaviorSubject

internal class NetworkObservable(private val detector: NetworkDetector,
                                 private val homeNetworks: Array<NetworkOperator>,
                                 private val neverRoaming: Boolean) {
    internal val observable = BehaviorSubject.create<NetworkStatus>(scan())

    internal fun rescan() {
        observable.onNext(scan())
    }

    private fun scan(): NetworkStatus {
        detector.scan(null)
        // Checked in order: offline, then Wi-Fi (flagged home when the operator is a home network
        // or the detector reports equal operators), then roaming, then home mobile.
        return when {
            detector.isOffline
            -> NetworkStatus(OFFLINE, false)
            detector.isWifi
            -> NetworkStatus(WIFI, isHomeNetwork() || detector.isOperatorsEqual())
            detector.isRoaming
            -> when {
                isHomeNetwork()
                -> NetworkStatus(MOBILE_HOME, true)
                else
                -> detector.operator?.let { NetworkStatus(MOBILE_ROAMING, false, it.mcc, it.mnc) }
                        ?: NetworkStatus(MOBILE_ROAMING, false)
            }
            else
            -> NetworkStatus(MOBILE_HOME, isHomeNetwork())
        }
    }

    private fun isHomeNetwork(): Boolean {
        // With neverRoaming every network counts as home, so roaming reports MOBILE_HOME;
        // otherwise an empty list means nothing is home.
        return when {
            !neverRoaming
            -> homeNetworks.isNotEmpty() && homeNetworks.contains(detector.operator)
            else
            -> true
        }
    }
}
