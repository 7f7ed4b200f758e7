/*
 * Gates ongoing operation on network and tethering: every new combined status yields a fresh
 * RunnerState. The checks run as roaming (unless skipNetworkCheck), then offline, then tethering
 * on, else ok. Unlike the startup check, Wi-Fi is allowed and offline always fails. The stream
 * stays live, so exit has nothing to release.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import biz.melvetia.libnative.supervisor.NetworkType.MOBILE_ROAMING
import biz.melvetia.libnative.supervisor.NetworkType.OFFLINE
import rx.Observable
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class NetworkPreconditionsRunner(
        val network: Observable<NetworkStatus> = Injekt.get(),
        val tethering: Observable<TetheringStatus> = Injekt.get(),
        val skipNetworkCheck: Boolean) : Runner {

    @Suppress("Destructure")
    override fun enter(): Observable<RunnerState> {
        return Observable.combineLatest(network, tethering, { n, t ->
            when {
                n.type == MOBILE_ROAMING && !skipNetworkCheck
                -> RunnerState(
                        false,
                        Errors.ROAMING
                )
                n.type == OFFLINE
                -> RunnerState(
                        false,
                        Errors.NO_NETWORK
                )
                // Example: WIFI with tethering OFF passes every check and reports ok.
                t.type != TetheringType.OFF
                -> RunnerState(
                        false,
                        Errors.TETHERING
                )
                else
                -> RunnerState(
                        true
                )
            }
        })
    }

    override fun exit() = Unit
}
