package biz.melvetia.libnative.api.tariffs

import rx.Observable

/**
 * Doesn't wait for an emission: each call subscribes anew and returns from unless a value arrives
 * during subscription.
 */
fun <T> Observable<T>.mostRecent(from: T): T =
        toBlocking().mostRecent(from).iterator().next()
