/*
 * A supervised step: enter starts it and reports its state as an Observable, and exit stops it.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.LibgoatException
import rx.Observable

interface Runner {
    @Throws(LibgoatException::class)
    fun enter(): Observable<RunnerState>

    fun exit()
}
