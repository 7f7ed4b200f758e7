/*
 * Injekt module that, when its injectables are registered, takes the network status stream from
 * the NetworkObservable held by Injekt and builds a RoamingSubscriber from that stream and a new
 * EventFactory.
 */
package biz.melvetia.libnative.android

import appdata.android.api.model.EventFactory

import biz.melvetia.libnative.supervisor.NetworkObservable
import biz.melvetia.libnative.supervisor.NetworkStatus

import rx.Observable

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.fullType
import uy.kohesive.injekt.api.get

class RoamingSubscriberModule: InjektModule {

    override fun InjektRegistrar.registerInjectables() {
        val networkStatus : Observable<NetworkStatus> = Injekt.get(fullType<NetworkObservable>()).observable

        RoamingSubscriber(networkStatus, EventFactory())
    }
}
