/*
 * Relays Reason values to subscribers through a BehaviorSubject, which replays the latest reason
 * to anyone who subscribes later.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Reason
import biz.melvetia.libgoat.ReasonException
import rx.subjects.BehaviorSubject

class PushErrorObservable {
    var observable: BehaviorSubject<Reason> = BehaviorSubject.create()

    fun onNext(r: Reason) {
        observable.onNext(r)
    }

    fun onError(r: Reason) {
        observable.onError(ReasonException(r))
    }

    /**
     * Existing subscribers stay on the old subject, so a new subscription is needed to see later
     * reasons.
     */
    fun reset() {
        observable = BehaviorSubject.create<Reason>()
    }
}
