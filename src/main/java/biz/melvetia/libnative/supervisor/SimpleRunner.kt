/*
 * Base Runner that wraps a synchronous run() step in an RxJava BehaviorSubject: enter() creates
 * the subject, calls run(), then emits RunnerState(true), and exit() completes and drops it.
 * Subclasses report later failures by pushing onError to runnerState.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.LibgoatException
import rx.Observable
import rx.subjects.BehaviorSubject

abstract class SimpleRunner : Runner {

    var runnerState: BehaviorSubject<RunnerState>? = null

    @Synchronized
    @Throws(LibgoatException::class)
    override fun enter(): Observable<RunnerState> {
        runnerState = BehaviorSubject.create()
        // Subscribes with empty handlers for value, error and completion, so the subject always
        // has one observer that absorbs every event.
        runnerState?.subscribe({ s -> }, { t -> }, { })

        // If run() throws, no state is emitted and the new subject stays stored but is never
        // returned.
        run()
        runnerState?.onNext(RunnerState(true))

        return runnerState ?: BehaviorSubject.error(RuntimeException("no runnerState"))
    }

    @Throws(LibgoatException::class)
    abstract fun run()

    @Synchronized
    override fun exit() {
        runnerState?.onCompleted()
        runnerState = null
    }
}
