package biz.melvetia.libnative.api.tariffs

import rx.Observable

/**
 * Doesn't wait for an emission: each call subscribes anew and returns from unless a value arrives
 * during subscription.
 */
fun <T> mostRecent(observable: Observable<T>, from: T): T =
        observable.toBlocking().mostRecent(from).iterator().next()
