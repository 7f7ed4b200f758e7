/*
 * Pushes a Wi-Fi flag to the libgoat connector on every network status from run until exit; with
 * the check skipped, nothing is subscribed.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.Libgoat
import rx.Observable
import rx.Subscription
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class WifiStatusRunner(
        val network: Observable<NetworkStatus> = Injekt.get(),
        val skipNetworkCheck: Boolean,
        val libgoat: Libgoat<*, *, *, *, *, *>) : SimpleRunner() {

    private var subscription : Subscription? = null

    override fun run() {
        if (!skipNetworkCheck) {
            // Updates that arrive while the connector is null are dropped, not replayed later.
            subscription = network.subscribe { libgoat.connector?.updateWifi(it.type == NetworkType.WIFI) }
        }
    }

    override fun exit() {
        subscription?.unsubscribe()
        super.exit()
    }
}
