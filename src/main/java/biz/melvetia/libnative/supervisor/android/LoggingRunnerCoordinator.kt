/*
 * Extends RunnerCoordinator to log each runner it enters and exits on the "runner" journal
 * channel, and to time each enter call. Each enter also marks the benchmark log.
 */
package biz.melvetia.libnative.supervisor.android

import appdata.android.lib.core.Ablib
import appdata.android.lib.core.journal.JournalChannel
import biz.melvetia.libnative.supervisor.Runner
import biz.melvetia.libnative.supervisor.RunnerCoordinator
import biz.melvetia.libnative.supervisor.RunnerState
import biz.melvetia.libnative.supervisor.ServiceRunner
import org.javatuples.Pair
import rx.Observable

class LoggingRunnerCoordinator(val obs: List<Runner>) : RunnerCoordinator(obs) {

    val Lg: JournalChannel = Ablib.journal().lgChannel("runner")

    override fun enter(level: Int): Observable<RunnerState> {
        // Taken before super.enter, so elapsedMillis covers the whole call; for example, 2,500,000
        // ns elapsed logs 2.
        val timestamp = System.nanoTime()
        val o = super.enter(level)
        Lg.i("entered", Pair.with("runner", printRunner(observables[level])),
                Pair.with("elapsedMillis", printTime(timestamp)))
        Benchmark.Log.mark("entered runner %s".format(printRunner(observables[level])))
        return o
    }

    override fun exit(level: Int) {
        // Logged before the parent exits the runner.
        Lg.i("exiting", Pair.with("runner", printRunner(observables[level])))
        super.exit(level)
    }

    /**
     * A ServiceRunner is shown by its service; any other runner is shown by its simple class name.
     */
    private fun printRunner(runner: Any): Any {
        if (runner is ServiceRunner) {
            return runner.service
        }
        return runner.javaClass.simpleName
    }

    private fun printTime(timestamp: Long): Long {
        // Integer division truncates to whole milliseconds.
        return (System.nanoTime() - timestamp) / 1000000
    }
}
