package io.torvirex.api

import io.torvirex.core.Reader
import io.torvirex.core.Transaction

/**
 * Collects every registered reader into [buffer] between start and finish of [transaction].
 */
class BugReporterSimple<T>(val buffer: StringBuilder, val transaction: Transaction<T>) : BugReporter<StringBuilder> {

    private val readers = mutableListOf<Reader<StringBuilder>>()

    @Synchronized
    override fun register(r: Reader<StringBuilder>) {
        readers.add(r)
    }

    @Synchronized
    override fun report() {
        val token = transaction.start(buffer.length)
        readers.forEach { it.read(buffer) }
        transaction.finish(token)
    }
}
