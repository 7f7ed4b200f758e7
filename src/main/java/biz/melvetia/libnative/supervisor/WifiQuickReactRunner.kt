/*
 * Maps each network status at once to a runner state: failure with the Wi-Fi error while on Wi-Fi,
 * success otherwise or whenever the check is skipped.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import rx.Observable
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class WifiQuickReactRunner(
        val network: Observable<NetworkStatus> = Injekt.get(),
        val skipNetworkCheck: Boolean) : Runner {

    override fun exit() { }

    override fun enter(): Observable<RunnerState> {
        return network.map { n -> if (n.type == NetworkType.WIFI && !skipNetworkCheck) RunnerState(false, Errors.WIFI)
            else RunnerState(true) }
    }
}
