/*
 * Keeps the last fifty supervisor state and transition emissions and writes them into a bug
 * report, newest first. Construction registers with the reporter and subscribes to both streams,
 * and addEmit and read share the instance lock.
 */
package biz.melvetia.libnative.supervisor.android

import biz.melvetia.libnative.supervisor.Supervisor

import io.torvirex.api.BugReporter
import io.torvirex.core.Reader

class SupervisorReader(val reporter: BugReporter<StringBuilder>, val supervisor: Supervisor) : Reader<StringBuilder> {

    private var lastIndex = 0
    private val SIZE = 50
    // ring buffer of the last SIZE emitted states and transitions
    private val lastEmits = Array<Any?>(SIZE) {null}

    init {
        reporter.register(this)
        supervisor.state.subscribe { addEmit(it) }
        supervisor.transition.subscribe { addEmit(it) }
    }

   @Synchronized
   fun addEmit(it: Any) { lastEmits[lastIndex++%SIZE] = it }

    @Synchronized
    override fun read(to: StringBuilder): Boolean {
        to.apply {
            appendln("### start SupervisorReader ###")

            (1..SIZE).fold(lastIndex - 1) {
                i,_ ->
                val index = if (i < 0) i+SIZE else i
                appendln(lastEmits[index%SIZE] ?: "null")
                index - 1
            }

            append("### end SupervisorReader ###")
            appendln()
        }

        return true
    }


}
