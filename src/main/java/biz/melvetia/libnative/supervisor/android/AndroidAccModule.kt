/*
 * Registers singleton state and event observables for AccService, each wrapping a BehaviorSubject
 * so late subscribers get the latest value.
 */
package biz.melvetia.libnative.supervisor.android

import biz.melvetia.libnative.android.AccService
import rx.subjects.BehaviorSubject
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton

class AndroidAccModule : InjektModule {

    override fun InjektRegistrar.registerInjectables() {
        // State is seeded with State(false) so the first subscriber always receives a value; the
        // event subject starts empty.
        val stateSubject = BehaviorSubject.create(AccService.State(false))
        val accState = AccService.StateObservable(stateSubject)
        addSingleton(accState)

        val accEvent = AccService.EventObservable(BehaviorSubject.create())
        addSingleton(accEvent)
    }
}
