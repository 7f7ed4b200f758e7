/*
 * Turns roaming network statuses into wrong-carrier events and appends them to the event list in
 * the common store.
 */
package biz.melvetia.libnative.android

import appdata.android.api.model.Event
import appdata.android.api.model.EventFactory
import appdata.android.lib.core.Ablib
import biz.melvetia.libnative.supervisor.NetworkStatus
import biz.melvetia.libnative.supervisor.NetworkType
import rx.Observable

/**
 * Stores a wrong-carrier event whenever the network switches to mobile roaming
 */
class RoamingSubscriber(
        val observable: Observable<NetworkStatus>,
        val eventFactory: EventFactory) {

    init {
        // It subscribes at construction, and distinctUntilChanged drops consecutive equal
        // statuses, so staying in roaming adds only one event.
        observable
            .distinctUntilChanged()
            .filter { network -> network.type == NetworkType.MOBILE_ROAMING }
            .subscribe { network ->
                addEventToStore(network)
            }
    }

    fun addEventToStore(networkStatus: NetworkStatus) {
        val eventList = arrayListOf<Event>()
        // The text has the form "mcc: 234 mnc: 15" for mcc 234 and mnc 15.
        val mccMnc = "mcc: ${networkStatus.mcc} mnc: ${networkStatus.mnc}"
        eventList.add(eventFactory.make(EventFactory.Type.PERSO_WRONG_CARRIER, mccMnc))
        // When the key is absent the list starts empty. The new list is the old one plus this
        // event.
        val events = Ablib.store().common().getOr("events", emptyList<Event>()) as List<Event>
        Ablib.store().common().put("events", events + eventList)
    }
}
