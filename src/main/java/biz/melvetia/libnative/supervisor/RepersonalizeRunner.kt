/*
 * Repersonalizes through the libgoat connector when the state is neither personalized nor
 * alternative, then marks the state personalized with mode NONE.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.Connector
import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libgoat.LibgoatException
import biz.melvetia.libnative.api.tariffs.mostRecent
import rx.Observable
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

class RepersonalizeRunner(
        var state: PersonalizeState,
        val skipNetworkCheck: Boolean,
        val libgoat: Libgoat<*, *, *, *, *, *>,
        val network: Observable<NetworkStatus> = injekt.get()
) : SimpleRunner() {

    @Throws(LibgoatException::class)
    override fun run() {
        if (!state.personalized && !state.alternative) {
            // Unless skipped, the run refuses on wifi. The fallback passed to mostRecent is
            // wifi-typed, so if that fallback is used, the run refuses as well.
            if (!skipNetworkCheck &&
                    network.mostRecent(NetworkStatus(NetworkType.WIFI, false)).type == NetworkType.WIFI) {
                throw IllegalStateException("cannot repersonalize under wifi")
            }
            val connector: Connector<*, *, *, *, *> = libgoat.connector ?: throw IllegalStateException("connector not available")
            // HARD mode requests a hard personalize; the alternative flag passed here is false
            // whenever the outer check holds.
            connector.personalize(state.personalizeMode == PersonalizeMode.HARD, state.alternative)
            // Only reached if personalize did not throw, so a failure leaves the state asking for
            // another repersonalize.
            state.personalized = true
            state.personalizeMode = PersonalizeMode.NONE
        }
    }

}
