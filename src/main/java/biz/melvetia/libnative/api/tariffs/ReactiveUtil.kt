package biz.melvetia.libnative.api.tariffs

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Doesn't wait for an emission: each call subscribes anew and returns from unless a value arrives
 * during subscription. The subscription ends before the call returns.
 */
fun <T> Observable<T>.mostRecent(from: T): T {
    val done = PublishSubject.create<Unit>()
    try {
        return takeUntil(done).toBlocking().mostRecent(from).iterator().next()
    } finally {
        done.onNext(Unit)
    }
}
