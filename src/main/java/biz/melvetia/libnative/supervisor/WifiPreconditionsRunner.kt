/*
 * Maps each network status, delayed by 100 ms, to a runner state: failure with the Wi-Fi error
 * while on Wi-Fi unless the check is skipped, otherwise success.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import java.util.concurrent.TimeUnit
import rx.Observable
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class WifiPreconditionsRunner(
        val network: Observable<NetworkStatus> = Injekt.get(),
        val skipNetworkCheck: Boolean) : Runner {

    override fun exit() { }

    override fun enter(): Observable<RunnerState> {
        // The delay shifts every emission, not only the first one.
        return network.delay(100, TimeUnit.MILLISECONDS)
                .map { n -> if (n.type == NetworkType.WIFI && !skipNetworkCheck) RunnerState(false, Errors.WIFI)
                else RunnerState(true) }
    }
}
