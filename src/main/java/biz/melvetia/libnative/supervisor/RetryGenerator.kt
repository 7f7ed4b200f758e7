/*
 * Yields a sequence of Long values through next; reset starts the sequence over.
 */
package biz.melvetia.libnative.supervisor

interface RetryGenerator {

    operator fun next(): Long

    fun reset()
}
