/*
 * Keeps an ordered list of runners indexed by run level and enters or exits the runner at a given
 * level.
 */
package biz.melvetia.libnative.supervisor

import rx.Observable

open class RunnerCoordinator(observables: List<Runner>) {
    val observables: List<Runner>

    open fun enter(level: Int): Observable<RunnerState> {
        return try {
            observables!![level].enter()
        } catch (e: Exception) {
            Observable.error(e)
        }
    }

    open fun exit(level: Int) {
        observables!![level].exit()
    }

    /**
     * Equals the runner count, so valid levels run from 0 to this value minus one; exit throws on
     * a level outside that range.
     */
    fun getMaxRunLevel(): Int {
        return observables!!.size
    }

    init {
        this.observables = observables
    }
}
