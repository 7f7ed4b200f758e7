/*
 * Decides whether startup may go ahead by combining the latest network and tethering statuses into
 * one RunnerState per change, checked in a fixed priority. Each enter call builds a fresh
 * BehaviorSubject. It receives the first computed state and then the first ok state, and after
 * that it no longer updates. exit completes and drops that subject, so enter must come before
 * exit.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import appdata.android.api.Reason
import biz.melvetia.libnative.supervisor.NetworkType.MOBILE_ROAMING
import biz.melvetia.libnative.supervisor.NetworkType.OFFLINE
import biz.melvetia.libnative.supervisor.NetworkType.WIFI
import rx.Observable
import rx.subjects.BehaviorSubject
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class InitPreconditionsRunner(val network: Observable<NetworkStatus> = Injekt.get(),
                                       val tethering: Observable<TetheringStatus> = Injekt.get(),
                                       val skipNetworkCheck: Boolean,
                                       val firstRun: Boolean,
                                       val configurableError: Reason) : Runner {
    var runnerState: BehaviorSubject<RunnerState>? = null

    @Suppress("Destructure")
    override fun enter(): Observable<RunnerState> {
        // Order matters: a configured error beats everything, then roaming, then offline (only on
        // a first run), then Wi-Fi, then tethering. Example: NORMAL error, WIFI, skipNetworkCheck
        // false and tethering OFF give Errors.WIFI; a later MOBILE_HOME status gives ok.
        val obs1 = Observable.combineLatest(network, tethering, { n, t ->
            when {
                configurableError != Errors.NORMAL -> RunnerState(
                        false,
                        configurableError
                )
                n.type == MOBILE_ROAMING && !skipNetworkCheck
                -> RunnerState(
                        false,
                        Errors.ROAMING
                )
                n.type == OFFLINE && firstRun
                -> RunnerState(
                        false,
                        Errors.NO_NETWORK
                )
                n.type == WIFI && !skipNetworkCheck
                -> RunnerState(
                        false,
                        Errors.WIFI
                )
                t.type != TetheringType.OFF
                -> RunnerState(
                        false,
                        Errors.TETHERING
                )
                else
                -> RunnerState(
                        ok = true
                )
            }
        })
        runnerState = BehaviorSubject.create<RunnerState>()
        obs1.first().subscribe({ runnerState?.onNext(it) })
        // If the very first state is already ok, both subscriptions deliver it, so subscribers see
        // ok twice.
        obs1.filter { it.ok }.first().subscribe({ runnerState?.onNext(it) })
        return runnerState!!
    }

    override fun exit() {
        runnerState?.onCompleted()
        runnerState = null
    }
}
